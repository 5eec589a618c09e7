/*
 * Holds one saved notification configuration of an automatic event: message text, subject,
 * notification type and active flag, each mapped to a JSON key for Gson. The accessors only store
 * and return the fields.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavedAutomaticEventConfigDetailModel implements Serializable {
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("IsActive")
    private Integer isActive;
    /**
     * AutomaticEventSaveID and AutomaticEventConfigID are separate identifiers. The JSON key
     * AutomaticEventSaveID also appears in SavedAutomaticEventDetailsModel.
     */
    @Expose
    @SerializedName("AutomaticEventSaveID")
    private Integer automaticEventSaveID;
    @Expose
    @SerializedName("AutomaticEventConfigID")
    private Integer automaticEventConfigID;
    @Expose
    @SerializedName("Subject")
    private String subject;
    /**
     * NotificationType and IsActive are boxed Integers, so they are null when the JSON lacks them,
     * and unboxing them then throws NullPointerException.
     */
    @Expose
    @SerializedName("NotificationType")
    private Integer notificationType;

    public Integer getAutomaticEventConfigID() {
        return automaticEventConfigID;
    }

    public void setAutomaticEventConfigID(Integer automaticEventConfigID) {
        this.automaticEventConfigID = automaticEventConfigID;
    }

    public Integer getAutomaticEventSaveID() {
        return automaticEventSaveID;
    }

    public void setAutomaticEventSaveID(Integer automaticEventSaveID) {
        this.automaticEventSaveID = automaticEventSaveID;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }
}
