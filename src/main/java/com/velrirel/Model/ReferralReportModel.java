/*
 * Holds one row of a referral report that Gson reads from or writes to JSON. @SerializedName binds
 * each private field to a JSON key and @Expose marks it, and each getter and setter only reads or
 * replaces that one field. Nothing is validated or converted: numbers arrive as boxed Integers
 * that stay null when their key is missing, and timestamps stay as the raw JSON text. Implementing
 * Serializable lets a whole row pass through Java serialization, which works because every field
 * is an Integer or a String.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralReportModel implements Serializable {
    @Expose
    @SerializedName("CardID")
    private Integer cardID;
    /**
     * The row names two parties, the ReferUser pair and the ReferBy pair, each with a customer
     * name and a profile number. Profile numbers are Strings, so leading zeros or formatting in
     * the JSON are kept.
     */
    @Expose
    @SerializedName("ReferUserCustomerName")
    private String referUserCustomerName;
    @Expose
    @SerializedName("OrganisationID")
    private Integer organisationID;
    /**
     * IsActive and Status are boxed Integers, so unboxing one that the JSON left out, for example
     * in an int comparison, throws NullPointerException. Compare with equals or check for null
     * first.
     */
    @Expose
    @SerializedName("IsActive")
    private Integer isActive;
    @Expose
    @SerializedName("ReferByCustomerName")
    private String referByCustomerName;
    @Expose
    @SerializedName("ReferralOfferID")
    private Integer referralOfferID;
    @Expose
    @SerializedName("Status")
    private Integer status;
    @Expose
    @SerializedName("ReferByProfileNumber")
    private String referByProfileNumber;
    @Expose
    @SerializedName("DeviceID")
    private String deviceID;
    /**
     * CreatedOn is stored exactly as the JSON string, and no date parsing happens in this class.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("ReferUserProfileNumber")
    private String referUserProfileNumber;
    @Expose
    @SerializedName("ReferralOfferCardID")
    private Integer referralOfferCardID;

    public Integer getReferralOfferCardID() {
        return referralOfferCardID;
    }

    public void setReferralOfferCardID(Integer referralOfferCardID) {
        this.referralOfferCardID = referralOfferCardID;
    }

    public Integer getReferralOfferID() {
        return referralOfferID;
    }

    public void setReferralOfferID(Integer referralOfferID) {
        this.referralOfferID = referralOfferID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getCardID() {
        return cardID;
    }

    public void setCardID(Integer cardID) {
        this.cardID = cardID;
    }

    public String getReferUserProfileNumber() {
        return referUserProfileNumber;
    }

    public void setReferUserProfileNumber(String referUserProfileNumber) {
        this.referUserProfileNumber = referUserProfileNumber;
    }

    public String getReferUserCustomerName() {
        return referUserCustomerName;
    }

    public void setReferUserCustomerName(String referUserCustomerName) {
        this.referUserCustomerName = referUserCustomerName;
    }

    public String getReferByProfileNumber() {
        return referByProfileNumber;
    }

    public void setReferByProfileNumber(String referByProfileNumber) {
        this.referByProfileNumber = referByProfileNumber;
    }

    public String getReferByCustomerName() {
        return referByCustomerName;
    }

    public void setReferByCustomerName(String referByCustomerName) {
        this.referByCustomerName = referByCustomerName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
