/*
 * Write-only title and body pair that Gson serializes under "title" and "body"; it has a
 * constructor but no getters.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatNotificationModel {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("body")
    @Expose
    private String body;

    public ChatNotificationModel(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
