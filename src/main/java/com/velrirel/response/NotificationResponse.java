/*
 * Gson model for the notifications answer: code, message and the list under the AllNotifications
 * key, whose capital letter must match the JSON exactly while the field itself is camel-cased;
 * missing keys leave fields null.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.NotificationResponseModel;

import java.util.ArrayList;

public class NotificationResponse {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("AllNotifications")
    @Expose
    private ArrayList<NotificationResponseModel> allNotifications;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NotificationResponseModel> getAllNotifications() {
        return allNotifications;
    }

}
