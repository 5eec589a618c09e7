/*
 * Gson-mapped saved automatic event. It links an event ID, organisation and user to a saved name,
 * a type, a raw input string, channel and status flags, and creation and update timestamps. Every
 * numeric field is a boxed Integer, so any key the JSON omits stays null and must be checked
 * before unboxing. The class only stores values and does no validation or conversion.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutomaticEventsSavedModel implements Serializable {
    @Expose
    @SerializedName("AutomaticEventSaveID")
    private Integer automaticEventSaveID;
    @Expose
    @SerializedName("AutomaticEventID")
    private Integer automaticEventID;
    /**
     * Organisation and user that own the saved entry, both nullable Integers.
     */
    @Expose
    @SerializedName("OrganisationID")
    private Integer organisationID;
    @Expose
    @SerializedName("UserID")
    private Integer userID;
    @Expose
    @SerializedName("AutomaticEventSaveName")
    private String automaticEventSaveName;
    @Expose
    @SerializedName("AutomaticEventInputData")
    private String automaticEventInputData;
    @Expose
    @SerializedName("AutomaticEventType")
    private String automaticEventType;
    @Expose
    @SerializedName("IsMobileNotification")
    private Integer isMobileNotification;
    @Expose
    @SerializedName("IsEmail")
    private Integer isEmail;
    @Expose
    @SerializedName("IsSMS")
    private Integer isSMS;

    @Expose
    @SerializedName("IsActive")
    private Integer isActive;

    @Expose
    @SerializedName("IsEnable")
    private Integer isEnable;

    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("UpdatedOn")
    private String updatedOn;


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

    public String getAutomaticEventType() {
        return automaticEventType;
    }

    public void setAutomaticEventType(String automaticEventType) {
        this.automaticEventType = automaticEventType;
    }

    /**
     * Returns the raw Integer, possibly null; the other flag getters below behave the same way.
     */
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
}
