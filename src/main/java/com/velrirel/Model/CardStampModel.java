/*
 * Describes one stamp entry on a card as exchanged in JSON through Gson, linking the card, branch,
 * user, invoice and offer by their IDs. Every numeric field is an Integer, so an absent key yields
 * null instead of 0. Only InvoiceNumber and StampedOn are text. Unlike CardModel and
 * CardOffersModel, the class does not implement Serializable, so instances cannot go through Java
 * serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardStampModel {


    @SerializedName("CardStampID")
    @Expose
    private Integer CardStampID;
    @SerializedName("CardID")
    @Expose
    private Integer CardID;
    @SerializedName("BranchID")
    @Expose
    private Integer BranchID;
    @SerializedName("UserID")
    @Expose
    private Integer UserID;
    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;
    /**
     * InvoiceAmount is an Integer, so it holds whole numbers only. A JSON value such as 12.5 makes
     * Gson's integer read fail instead of being rounded.
     */
    @SerializedName("InvoiceAmount")
    @Expose
    private Integer InvoiceAmount;
    @SerializedName("OfferID")
    @Expose
    private Integer OfferID;
    /**
     * Uses the same JSON key as OfferCardID in CardOffersModel. To compare the two values, use
     * equals rather than ==, because == on Integer objects outside -128..127 compares references.
     */
    @SerializedName("OfferCardID")
    @Expose
    private Integer OfferCardID;
    /**
     * NewOrRedeem is stored as received; this class attaches no meaning to its values.
     */
    @SerializedName("NewOrRedeem")
    @Expose
    private Integer NewOrRedeem;
    @SerializedName("StampedOn")
    @Expose
    private String StampedOn;
    @SerializedName("Stamps")
    @Expose
    private Integer Stamps;

    public Integer getNewOrRedeem() {
        return NewOrRedeem;
    }

    public void setNewOrRedeem(Integer newOrRedeem) {
        NewOrRedeem = newOrRedeem;
    }

    public String getStampedOn() {
        return StampedOn;
    }

    public void setStampedOn(String stampedOn) {
        StampedOn = stampedOn;
    }

    public Integer getStamps() {
        return Stamps;
    }

    public void setStamps(Integer stamps) {
        Stamps = stamps;
    }

    public Integer getCardStampID() {
        return CardStampID;
    }

    public void setCardStampID(Integer cardStampID) {
        CardStampID = cardStampID;
    }

    public Integer getCardID() {
        return CardID;
    }

    public void setCardID(Integer cardID) {
        CardID = cardID;
    }

    public Integer getBranchID() {
        return BranchID;
    }

    public void setBranchID(Integer branchID) {
        BranchID = branchID;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public Integer getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public Integer getOfferID() {
        return OfferID;
    }

    public void setOfferID(Integer offerID) {
        OfferID = offerID;
    }

    public Integer getOfferCardID() {
        return OfferCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        OfferCardID = offerCardID;
    }

}
