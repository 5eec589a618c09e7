/*
 * Represents one saved automatic event setup. It holds the event, organisation and user IDs, a
 * name, raw input data, one Integer flag each for mobile notification, SMS and email, active and
 * enabled flags, and created and updated timestamps. Gson binds each field to its JSON key, and
 * the accessors store and return fields unchanged. toString renders every field as one string, and
 * Serializable lets the object travel through Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavedAutomaticEventDetailsModel implements Serializable {
    /**
     * The identifier fields are boxed Integers that Gson leaves null when their key is absent, so
     * code that unboxes them must check for null first.
     */
    @Expose
    @SerializedName("AutomaticEventID")
    private Integer automaticEventID;
    @Expose
    @SerializedName("AutomaticEventSaveName")
    private String automaticEventSaveName;
    @Expose
    @SerializedName("AutomaticEventSaveID")
    private Integer automaticEventSaveID;
    @Expose
    @SerializedName("OrganisationID")
    private Integer organisationID;
    /**
     * The three channel flags are independent Integers, and nothing here keeps them consistent
     * with each other or limits their values.
     */
    @Expose
    @SerializedName("IsMobileNotification")
    private Integer isMobileNotification;
    @Expose
    @SerializedName("IsSMS")
    private Integer isSMS;
    @Expose
    @SerializedName("IsEmail")
    private Integer isEmail;
    @Expose
    @SerializedName("IsActive")
    private Integer isActive;
    /**
     * AutomaticEventInputData is stored as text exactly as received, so any structure inside it
     * has to be parsed by the caller.
     */
    @Expose
    @SerializedName("AutomaticEventInputData")
    private String automaticEventInputData;
    /**
     * CreatedOn and UpdatedOn stay as JSON strings, and no ordering between them is checked.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("IsEnable")
    private Integer isEnable;
    @Expose
    @SerializedName("UpdatedOn")
    private String updatedOn;
    @Expose
    @SerializedName("UserID")
    private Integer userID;

    public Integer getAutomaticEventSaveID() {
        return automaticEventSaveID;
    }

    public void setAutomaticEventSaveID(Integer automaticEventSaveID) {
        this.automaticEventSaveID = automaticEventSaveID;
    }

    public Integer getAutomaticEventID() {
        return automaticEventID;
    }

    public void setAutomaticEventID(Integer automaticEventID) {
        this.automaticEventID = automaticEventID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getAutomaticEventSaveName() {
        return automaticEventSaveName;
    }

    public void setAutomaticEventSaveName(String automaticEventSaveName) {
        this.automaticEventSaveName = automaticEventSaveName;
    }

    public String getAutomaticEventInputData() {
        return automaticEventInputData;
    }

    public void setAutomaticEventInputData(String automaticEventInputData) {
        this.automaticEventInputData = automaticEventInputData;
    }

    public Integer getIsMobileNotification() {
        return isMobileNotification;
    }

    public void setIsMobileNotification(Integer isMobileNotification) {
        this.isMobileNotification = isMobileNotification;
    }

    public Integer getIsEmail() {
        return isEmail;
    }

    public void setIsEmail(Integer isEmail) {
        this.isEmail = isEmail;
    }

    public Integer getIsSMS() {
        return isSMS;
    }

    public void setIsSMS(Integer isSMS) {
        this.isSMS = isSMS;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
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

    /**
     * Lists all thirteen fields in a fixed order that differs from the declaration order. String
     * fields are wrapped in single quotes, so a null string prints as 'null' while a null Integer
     * prints as null. For example, with only automaticEventSaveID set to 7, the output begins
     * SavedAutomaticEventDetailsModel{automaticEventSaveID=7, automaticEventID=null and later
     * shows automaticEventSaveName='null'. A field added to the class is left out here unless it
     * is added to this method too.
     */
    @Override
    public String toString() {
        return "SavedAutomaticEventDetailsModel{" +
                "automaticEventSaveID=" + automaticEventSaveID +
                ", automaticEventID=" + automaticEventID +
                ", organisationID=" + organisationID +
                ", userID=" + userID +
                ", automaticEventSaveName='" + automaticEventSaveName + '\'' +
                ", automaticEventInputData='" + automaticEventInputData + '\'' +
                ", isMobileNotification=" + isMobileNotification +
                ", isEmail=" + isEmail +
                ", isSMS=" + isSMS +
                ", isActive=" + isActive +
                ", isEnable=" + isEnable +
                ", createdOn='" + createdOn + '\'' +
                ", updatedOn='" + updatedOn + '\'' +
                '}';
    }
}
