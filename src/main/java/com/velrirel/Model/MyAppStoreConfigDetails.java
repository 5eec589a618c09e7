/*
 * Carries an organisation's app-store listing as parsed by Gson: app name, subtitle, keywords,
 * logo URL, description, business and age category IDs, and an active flag. It is a plain holder.
 * Each field maps to the JSON key in its @SerializedName, and the accessors pass values through
 * unchanged.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so any change to the field set changes the
 * derived stream version.
 */
public class MyAppStoreConfigDetails implements Serializable {
    @SerializedName("AppStoreConfigID")
    @Expose
    private String AppStoreConfigID;
    @SerializedName("BusinessCategoryID")
    @Expose
    private Integer BusinessCategoryID;
    @SerializedName("AgeCategoryID")
    @Expose
    private Integer AgeCategoryID;
    @SerializedName("IsActive")
    @Expose
    private Integer IsActive;
    @SerializedName("OrganisationID")
    @Expose
    private Integer OrganisationID;
    @SerializedName("AppName")
    @Expose
    private String AppName;
    @SerializedName("Subtitle")
    @Expose
    private String Subtitle;
    /**
     * Keywords is held as one string; this class does no splitting into separate words.
     */
    @SerializedName("Keywords")
    @Expose
    private String Keywords;
    @SerializedName("AppLogoImageURL")
    @Expose
    private String AppLogoImageURL;
    @SerializedName("AppDescription")
    @Expose
    private String AppDescription;

    public String getAppStoreConfigID() {
        return AppStoreConfigID;
    }

    /**
     * The fields start with a capital letter, so each setter assigns without this. because its
     * parameter differs from the field only in case. Renaming a parameter to match its field
     * exactly would turn the assignment into a self-assignment that leaves the field unchanged.
     */
    public void setAppStoreConfigID(String appStoreConfigID) {
        AppStoreConfigID = appStoreConfigID;
    }

    public Integer getBusinessCategoryID() {
        return BusinessCategoryID;
    }

    public void setBusinessCategoryID(Integer businessCategoryID) {
        BusinessCategoryID = businessCategoryID;
    }

    public Integer getIsActive() {
        return IsActive;
    }

    public void setIsActive(Integer isActive) {
        IsActive = isActive;
    }

    public Integer getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        OrganisationID = organisationID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getAppLogoImageURL() {
        return AppLogoImageURL;
    }

    public void setAppLogoImageURL(String appLogoImageURL) {
        AppLogoImageURL = appLogoImageURL;
    }

    public String getAppDescription() {
        return AppDescription;
    }

    public void setAppDescription(String appDescription) {
        AppDescription = appDescription;
    }

    public Integer getAgeCategoryID() {
        return AgeCategoryID;
    }

    public void setAgeCategoryID(Integer ageCategoryID) {
        AgeCategoryID = ageCategoryID;
    }
}
