/*
 * Holds one referral entry as Gson maps it from JSON: two card IDs, the referral offer's ID, type
 * ID, name, value and type name, the organisation, the offer card ID and a details text. Its offer
 * keys match those in ReferralOffersModel, and Gson skips keys a class does not declare, so the
 * same JSON object can fill either class. Integer fields stay null when a key is absent, and
 * unboxing them then throws NullPointerException.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralModel implements Serializable {
    /**
     * CardID and ReferralOfferCardID are separate keys held in separate fields; nothing in this
     * class links them.
     */
    @SerializedName("CardID")
    @Expose
    private Integer CardID;
    @SerializedName("ReferralOfferCardID")
    @Expose
    private Integer ReferralOfferCardID;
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
     * The offer value is a String, so amounts or percentages need parsing by the caller.
     */
    @SerializedName("ReferralOfferValue")
    @Expose
    private String referralOfferValue;
    @SerializedName("OfferCardID")
    @Expose
    private Integer offerCardID;
    @SerializedName("ReferralOfferTypeName")
    @Expose
    private String referralOfferTypeName;
    /**
     * Bound to the JSON key ReferralOfferDetails, not to a key matching the field name, so
     * getReferUserName and setReferUserName read and write the ReferralOfferDetails value;
     * renaming the field leaves the key unchanged.
     */
    @SerializedName("ReferralOfferDetails")
    @Expose
    private String ReferUserName;

    public Integer getCardID() {
        return CardID;
    }

    public void setCardID(Integer cardID) {
        CardID = cardID;
    }

    public Integer getReferralOfferCardID() {
        return ReferralOfferCardID;
    }

    public void setReferralOfferCardID(Integer referralOfferCardID) {
        ReferralOfferCardID = referralOfferCardID;
    }

    public Integer getReferralOfferID() {
        return referralOfferID;
    }

    public void setReferralOfferID(Integer referralOfferID) {
        this.referralOfferID = referralOfferID;
    }

    public Integer getReferralOfferTypeID() {
        return referralOfferTypeID;
    }

    public void setReferralOfferTypeID(Integer referralOfferTypeID) {
        this.referralOfferTypeID = referralOfferTypeID;
    }

    public String getReferralOfferName() {
        return referralOfferName;
    }

    public void setReferralOfferName(String referralOfferName) {
        this.referralOfferName = referralOfferName;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public String getReferralOfferValue() {
        return referralOfferValue;
    }

    public void setReferralOfferValue(String referralOfferValue) {
        this.referralOfferValue = referralOfferValue;
    }

    public Integer getOfferCardID() {
        return offerCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        this.offerCardID = offerCardID;
    }

    public String getReferralOfferTypeName() {
        return referralOfferTypeName;
    }

    public void setReferralOfferTypeName(String referralOfferTypeName) {
        this.referralOfferTypeName = referralOfferTypeName;
    }

    public String getReferUserName() {
        return ReferUserName;
    }

    public void setReferUserName(String referUserName) {
        ReferUserName = referUserName;
    }
}
