/*
 * Holds a notification's ID, time and text as strings parsed by Gson from the keys NotificationId,
 * NotificationTime and NotificationText.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponseModel {

    /**
     * All three fields are String, so a numeric ID in the JSON is kept as its text (7 becomes "7")
     * and the time is not parsed. A missing key leaves the field null.
     */
    @SerializedName("NotificationId")
    @Expose
    private String NotificationId;
    @SerializedName("NotificationTime")
    @Expose
    private String NotificationTime;
    @SerializedName("NotificationText")
    @Expose
    private String NotificationText;

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public String getNotificationTime() {
        return NotificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        NotificationTime = notificationTime;
    }

    public String getNotificationText() {
        return NotificationText;
    }

    public void setNotificationText(String notificationText) {
        NotificationText = notificationText;
    }
}
