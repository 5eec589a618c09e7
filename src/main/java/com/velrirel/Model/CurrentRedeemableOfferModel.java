/*
 * One offer as returned in JSON: offer, user and offer-card IDs, name, start and end dates, terms,
 * stamps, type, sort order, timestamps, and active and delete flags. Gson fills the fields by key,
 * and the accessors pass values through unchanged. Nothing here filters by date or flag or sorts
 * by SortOrder.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentRedeemableOfferModel {
    /**
     * Every numeric field in this class is a primitive int. A key missing from the JSON, or a JSON
     * null, leaves 0, which reads back the same as an explicit 0.
     */
    @SerializedName("OfferID")
    @Expose
    int OfferID;

    @SerializedName("UserID")
    @Expose
    int UserID;

    @SerializedName("OfferName")
    @Expose
    String OfferName;

    /**
     * Dates and timestamps are kept as the raw strings from the JSON. No format is assumed or
     * parsed here, so comparing them is left to callers.
     */
    @SerializedName("StartDate")
    @Expose
    String StartDate;

    @SerializedName("EndDate")
    @Expose
    String EndDate;

    @SerializedName("Tnc")
    @Expose
    String Tnc;

    /**
     * Stamps is held as a String, not a number, so any numeric use needs parsing by the caller.
     */
    @SerializedName("Stamps")
    @Expose
    String Stamps;

    @SerializedName("Type")
    @Expose
    int Type;

    @SerializedName("OfferCardID")
    @Expose
    int OfferCardID;

    @SerializedName("SortOrder")
    @Expose
    int SortOrder;

    @SerializedName("CreatedOn")
    @Expose
    String CreatedOn;

    @SerializedName("UpdatedOn")
    @Expose
    String UpdatedOn;

    @SerializedName("IsActive")
    @Expose
    int IsActive;

    @SerializedName("IsDelete")
    @Expose
    int IsDelete;

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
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

    public String getStamps() {
        return Stamps;
    }

    public void setStamps(String stamps) {
        Stamps = stamps;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getOfferCardID() {
        return OfferCardID;
    }

    public void setOfferCardID(int offerCardID) {
        OfferCardID = offerCardID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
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

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }
}
