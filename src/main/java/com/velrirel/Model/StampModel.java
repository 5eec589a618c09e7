/*
 * Holds one stamping record decoded by Gson: card, user, branch, offer and invoice details, a
 * stamp count, and when the stamp was made. Getters and setters only copy values, and
 * getExpiryDate and getExpiredOn both read the same ExpiredOn field. Dates, amounts and the offer
 * identifier are all kept as strings exactly as the JSON sends them.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StampModel {

    /**
     * Primitive int IDs read as 0 when the JSON omits them, so 0 cannot be told apart from a
     * missing ID.
     */
    @Expose
    @SerializedName("CardID")
    private int CardID;

    @Expose
    @SerializedName("UserID")
    private int UserID;

    @Expose
    @SerializedName("Username")
    private String Username;

    @Expose
    @SerializedName("BranchID")
    private int BranchID;

    @Expose
    @SerializedName("Address")
    private String Address;

    @Expose
    @SerializedName("Stamps")
    private int Stamps;

    /**
     * OfferID is a String here but an int in StampOfferModel, so matching the two needs
     * Integer.parseInt or String.valueOf.
     */
    @Expose
    @SerializedName("OfferID")
    private String OfferID;

    @Expose
    @SerializedName("OfferName")
    private String OfferName;

    @Expose
    @SerializedName("ExpiredOn")
    private String ExpiredOn;

    @Expose
    @SerializedName("InvoiceNumber")
    private String InvoiceNumber;

    /**
     * The amount is text and no numeric check is made, so a caller summing amounts must parse it
     * and handle NumberFormatException.
     */
    @Expose
    @SerializedName("InvoiceAmount")
    private String InvoiceAmount;

    @Expose
    @SerializedName("InvoiceAttachment")
    private String InvoiceAttachment;

    /**
     * An int whose values this class does not interpret; it is stored and returned as sent, and
     * reads as 0 when the key is missing.
     */
    @Expose
    @SerializedName("NewOrRedeem")
    private int NewOrRedeem;

    @Expose
    @SerializedName("StampedOn")
    private String StampedOn;

    /**
     * Returns ExpiredOn, the same value as getExpiredOn, so both names expose the JSON key
     * "ExpiredOn".
     */
    public String getExpiryDate(){
        return ExpiredOn ;
    }

    public void setExpiryDate(String expiryDate){
    }

    public String getOfferID() {
        return OfferID;
    }

    public void setOfferID(String offerID) {
        OfferID = offerID;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public String getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public int getCardID() {
        return CardID;
    }

    public void setCardID(int cardID) {
        CardID = cardID;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public int getStamps() {
        return Stamps;
    }

    public void setStamps(int stamps) {
        Stamps = stamps;
    }

    public int getNewOrRedeem() {
        return NewOrRedeem;
    }

    public void setNewOrRedeem(int newOrRedeem) {
        NewOrRedeem = newOrRedeem;
    }

    public String getStampedOn() {
        return StampedOn;
    }

    public void setStampedOn(String stampedOn) {
        StampedOn = stampedOn;
    }

    public String getInvoiceAttachment() {
        return InvoiceAttachment;
    }

    public void setInvoiceAttachment(String invoiceAttachment) {
        InvoiceAttachment = invoiceAttachment;
    }

    public String getExpiredOn() {
        return ExpiredOn;
    }

    public void setExpiredOn(String expiredOn) {
        ExpiredOn = expiredOn;
    }
}
