/*
 * Holds one notification configuration of a saved schedule alert: message, subject, notification
 * type and active flag, each bound to a JSON key for Gson and exposed through plain accessors.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavedScheduleAlertConfigDetailModel implements Serializable {
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("IsActive")
    private Integer isActive;
    /**
     * ScheduleAlertConfigID and ScheduleID are separate boxed identifiers. Nothing here checks
     * that they are set or how they relate to each other.
     */
    @Expose
    @SerializedName("ScheduleAlertConfigID")
    private Integer scheduleAlertConfigID;
    /**
     * NotificationType is an Integer code whose meaning this class does not define. Like IsActive,
     * it is null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("NotificationType")
    private Integer notificationType;
    @Expose
    @SerializedName("ScheduleID")
    private Integer scheduleID;
    @Expose
    @SerializedName("Subject")
    private String subject;

    public Integer getScheduleAlertConfigID() {
        return scheduleAlertConfigID;
    }

    public void setScheduleAlertConfigID(Integer scheduleAlertConfigID) {
        this.scheduleAlertConfigID = scheduleAlertConfigID;
    }

    public Integer getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(Integer scheduleID) {
        this.scheduleID = scheduleID;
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
