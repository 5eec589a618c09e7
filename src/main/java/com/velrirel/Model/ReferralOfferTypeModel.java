/*
 * Describes one referral offer type as Gson maps it from JSON: its master ID, name, active flag,
 * creation and update timestamps and a loyalty system type code. Its ReferralOfferTypeName key is
 * the same key that ReferralModel reads. Timestamps stay as the JSON's Strings.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralOfferTypeModel implements Serializable {

    @SerializedName("ReferralOfferTypeMasterID")
    @Expose
    private Integer ReferralOfferTypeMasterID;
    @SerializedName("ReferralOfferTypeName")
    @Expose
    private String ReferralOfferTypeName;
    /**
     * A primitive int, unlike the Integer IsActive fields in the other models: a missing key
     * leaves 0, never null, so unboxing cannot fail, but a missing key and an explicit 0 look the
     * same.
     */
    @SerializedName("IsActive")
    @Expose
    private int IsActive;
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String UpdatedOn;
    /**
     * A raw Integer code whose meanings are not defined in this class; it is null when the key is
     * absent.
     */
    @SerializedName("LoyaltySystemType")
    @Expose
    private Integer LoyaltySystemType;

    public Integer getReferralOfferTypeMasterID() {
        return ReferralOfferTypeMasterID;
    }

    public void setReferralOfferTypeMasterID(Integer referralOfferTypeMasterID) {
        ReferralOfferTypeMasterID = referralOfferTypeMasterID;
    }

    public String getReferralOfferTypeName() {
        return ReferralOfferTypeName;
    }

    public void setReferralOfferTypeName(String referralOfferTypeName) {
        ReferralOfferTypeName = referralOfferTypeName;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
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

    public Integer getLoyaltySystemType() {
        return LoyaltySystemType;
    }

    public void setLoyaltySystemType(Integer loyaltySystemType) {
        LoyaltySystemType = loyaltySystemType;
    }
}
