/*
 * Carries one offer attached to a card, which Gson maps to and from JSON through the
 * @SerializedName keys, with @Expose marking each field for export. Numeric fields use Integer
 * rather than int, so a key missing from the JSON leaves the field null and its getter returns
 * null. Unboxing such a result into an int throws NullPointerException. Several flags and the
 * redeem threshold are Strings, so they are compared as text. Implementing Serializable lets an
 * instance go through Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardOffersModel implements Serializable {

    @SerializedName("OfferCardID")
    @Expose
    private Integer OfferCardID;
    @SerializedName("UserID")
    @Expose
    private Integer UserID;
    @SerializedName("OfferID")
    @Expose
    private Integer OfferID;
    @SerializedName("Type")
    @Expose
    private Integer Type;
    @SerializedName("OfferName")
    @Expose
    private String OfferName;
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String UpdatedOn;
    @SerializedName("SortOrder")
    @Expose
    private Integer SortOrder;
    @SerializedName("IsActive")
    @Expose
    private Integer IsActive;
    /**
     * IsCompleted and IsRedeemed are Strings, unlike the Integer flags IsActive and IsDelete, so
     * each kind of flag needs its own kind of comparison.
     */
    @SerializedName("IsCompleted")
    @Expose
    private String IsCompleted;

    @SerializedName("Stamps")
    @Expose
    private Integer Stamps;
    @SerializedName("StartDate")
    @Expose
    private String StartDate;
    @SerializedName("EndDate")
    @Expose
    private String EndDate;
    @SerializedName("Tnc")
    @Expose
    private String Tnc;
    /**
     * Held as a String while Stamps is an Integer, so comparing the two needs a parse first. For
     * Stamps 7 and "10" here, Integer.parseInt("10") gives 10, and 7 against 10 then becomes a
     * plain int comparison.
     */
    @SerializedName("StampRequiredToRedeem")
    @Expose
    private String StampRequiredToRedeem;
    @SerializedName("IsRedeemed")
    @Expose
    private String IsRedeemed;

    public Integer getOfferID() {
        return OfferID;
    }

    public void setOfferID(Integer offerID) {
        OfferID = offerID;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTnc() {
        return Tnc;
    }

    public void setTnc(String tnc) {
        Tnc = tnc;
    }

    /**
     * May return null when the JSON lacked "Stamps", so check for null before unboxing to int.
     */
    public Integer getStamps() {
        return Stamps;
    }

    public void setStamps(Integer stamps) {
        Stamps = stamps;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }
    public Integer getOfferCardID() {
        return OfferCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        OfferCardID = offerCardID;
    }
    /**
     * SortOrder is only stored here; this class applies no ordering.
     */
    public Integer getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        SortOrder = sortOrder;
    }
    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }
    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }
    public Integer getIsActive() {
        return IsActive;
    }

    public void setIsActive(Integer isActive) {
        IsActive = isActive;
    }

    /**
     * Reads the field declared further down. Java lets methods use a field declared later in the
     * class body.
     */
    public Integer getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(Integer isDelete) {
        IsDelete = isDelete;
    }

    /**
     * Although declared after its accessors, Gson finds this field by its annotation and reads and
     * writes it under "IsDelete" like the others.
     */
    @SerializedName("IsDelete")
    @Expose
    private Integer IsDelete;

    public String getIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        IsCompleted = isCompleted;
    }

    public String getStampRequiredToRedeem() {
        return StampRequiredToRedeem;
    }

    public void setStampRequiredToRedeem(String stampRequiredToRedeem) {
        StampRequiredToRedeem = stampRequiredToRedeem;
    }

    public String getIsRedeemed() {
        return IsRedeemed;
    }

    public void setIsRedeemed(String isRedeemed) {
        IsRedeemed = isRedeemed;
    }
}
