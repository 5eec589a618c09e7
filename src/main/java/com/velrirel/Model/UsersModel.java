/*
 * Holds both a response envelope (code, message and maintenance text) and the profile fields, so
 * one Gson parse yields the status and the user together. Only userID and username can change
 * after parsing.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A system user; get_myprofile.php answers with one at the top level, with code and message beside it. */
public class UsersModel implements Serializable {
    /**
     * A boxed Integer, so a response without "code" leaves it null, and unboxing it into an int
     * then throws a NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    @SerializedName("UserID")
    @Expose
    private int userID;

    @SerializedName("Username")
    @Expose
    private String username;

    @SerializedName("UserEmail")
    @Expose
    private String userEmail;

    @SerializedName("LastActive")
    @Expose
    private String lastActive;

    /**
     * Read as an int, so it is 0 when the key is absent.
     */
    @SerializedName("NumberOfAllowedBranches")
    @Expose
    private int numberOfAllowedBranches;

    /**
     * Uses the lowercase key "branches" and has no default, so it is null, not empty, when the
     * response omits it.
     */
    @SerializedName("branches")
    @Expose
    private List<BranchesModel> branchList;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getLastActive() {
        return lastActive;
    }

    public int getNumberOfAllowedBranches() {
        return numberOfAllowedBranches;
    }

    public List<BranchesModel> getBranchList() {
        return branchList;
    }

    /**
     * Returns only the username, so a widget that renders items via toString lists users by name.
     */
    @Override
    public String toString() {
        return username;
    }
}
