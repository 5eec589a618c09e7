/*
 * Builds the body of a push message: Gson writes the token under the key "to" and the two nested
 * models under "notification" and "data".
 */
package com.velrirel.Model;

import com.google.gson.annotations.SerializedName;

public class ChatRootModel   {
    @SerializedName("to")
    private String token;

    /**
     * This is the only constructor and it takes all three values. With Gson's default settings, a
     * null notification or data is left out of the output.
     */
    public ChatRootModel(String token, ChatNotificationModel notification, ChatDataModel data) {
        this.token = token;
        this.notification = notification;
        this.data = data;
    }

    @SerializedName("notification")
    private ChatNotificationModel notification;
    @SerializedName("data")
    private ChatDataModel data;



    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ChatNotificationModel getNotification() {
        return notification;
    }

    public void setNotification(ChatNotificationModel notification) {
        this.notification = notification;
    }

    public ChatDataModel getData() {
        return data;
    }

    public void setData(ChatDataModel data) {
        this.data = data;
    }
}
