package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The data part of a chat push: "user" is the sender's id, "sented" the receiver's. */
public class ChatDataModel {
    @SerializedName("user")
    @Expose
    private String user;

    @SerializedName("sented")
    @Expose
    private String sented;

    public ChatDataModel(String user, String sented) {
        this.user = user;
        this.sented = sented;
    }
}
