/*
 * One business type from JSON: ID, name, a recommended loyalty system code, and creation and
 * update timestamps, with plain accessors. It is Serializable for Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAllBusinessTypesModel implements Serializable {
    @SerializedName("BusinessTypeID")
    @Expose
    private Integer businessTypeID;
    @SerializedName("BusinessType")
    @Expose
    private String businessType;
    /**
     * This field is capitalised unlike its siblings, and the key and accessors keep that spelling.
     * As an Integer it is null when absent, so unbox it only after a null check.
     */
    @SerializedName("RecommendedLoyaltySystem")
    @Expose
    private Integer RecommendedLoyaltySystem;
    /**
     * Both timestamps are raw strings, kept exactly as received with no parsing.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;

    public Integer getRecommendedLoyaltySystem() {
        return RecommendedLoyaltySystem;
    }

    public void setRecommendedLoyaltySystem(Integer recommendedLoyaltySystem) {
        RecommendedLoyaltySystem = recommendedLoyaltySystem;
    }

    public Integer getBusinessTypeID() {
        return businessTypeID;
    }

    public void setBusinessTypeID(Integer businessTypeID) {
        this.businessTypeID = businessTypeID;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
