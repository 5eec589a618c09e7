/*
 * Read-only branch entry that Gson parses from "BranchID" and "Name"; UserBranchModel holds a list
 * of these. A missing id reads as 0.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchOrgModel {
    @SerializedName("BranchID")
    @Expose
    private int branchID;

    @SerializedName("Name")
    @Expose
    private String name;

    public int getBranchID() {
        return branchID;
    }

    public String getName() {
        return name;
    }

}
