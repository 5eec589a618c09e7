/*
 * Holds one referral offer as Gson maps it from JSON: offer ID, type ID, name, organisation,
 * value, offer card ID, timestamps and an active flag. Its first six keys are the same ones
 * ReferralModel reads, so those values can be carried between the two classes through their
 * getters and setters. Integer fields stay null when a key is absent, and the offer value and
 * timestamps stay as the JSON's Strings.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralOffersModel implements Serializable {

    @SerializedName("ReferralOfferID")
    @Expose
    private Integer referralOfferID;
    @SerializedName("ReferralOfferTypeID")
    @Expose
    private Integer referralOfferTypeID;
    @SerializedName("ReferralOfferName")
    @Expose
    private String referralOfferName;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    /**
     * A String, so a numeric offer value has to be parsed by the caller.
     */
    @SerializedName("ReferralOfferValue")
    @Expose
    private String referralOfferValue;
    @SerializedName("OfferCardID")
    @Expose
    private Integer offerCardID;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    /**
     * The alternate name makes parsing also accept the key IsActive followed by a trailing space,
     * so either spelling fills this field; serialising always writes the plain IsActive key. If
     * one JSON object holds both spellings, one value overwrites the other.
     */
    @SerializedName(value = "IsActive", alternate = {"IsActive "})
    @Expose
    private Integer isActive;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getOfferCardID() {
        return offerCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        this.offerCardID = offerCardID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getReferralOfferID() {
        return referralOfferID;
    }

    public void setReferralOfferID(Integer referralOfferID) {
        this.referralOfferID = referralOfferID;
    }

    public String getReferralOfferName() {
        return referralOfferName;
    }

    public void setReferralOfferName(String referralOfferName) {
        this.referralOfferName = referralOfferName;
    }

    public Integer getReferralOfferTypeID() {
        return referralOfferTypeID;
    }

    public void setReferralOfferTypeID(Integer referralOfferTypeID) {
        this.referralOfferTypeID = referralOfferTypeID;
    }

    public String getReferralOfferValue() {
        return referralOfferValue;
    }

    public void setReferralOfferValue(String referralOfferValue) {
        this.referralOfferValue = referralOfferValue;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
