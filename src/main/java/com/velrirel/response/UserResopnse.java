package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.UsersModel;

import java.util.List;

public class UserResopnse {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    @SerializedName("user")
    @Expose
    private List<UsersModel> user;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public List<UsersModel> getUser() {
        return user;
    }

}
