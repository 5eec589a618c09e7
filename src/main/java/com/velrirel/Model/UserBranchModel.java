/*
 * A user with the branches assigned to them, parsed by Gson; each entry under "Branches" becomes a
 * BranchOrgModel.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBranchModel {
    @SerializedName("UserID")
    @Expose
    private int userID;

    @SerializedName("Username")
    @Expose
    private String username;

    /**
     * Starts empty, so a user without the key yields an empty list; the getter hands out this list
     * itself.
     */
    @SerializedName("Branches")
    @Expose
    private ArrayList<BranchOrgModel> branches = new ArrayList<>();

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<BranchOrgModel> getBranches() {
        return branches;
    }

}
