/*
 * Read-only branch record that Gson parses from "BranchID" and "BranchName". It is Serializable,
 * and its int and String fields need nothing more to serialize.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchModel implements Serializable {
    @SerializedName("BranchID")
    @Expose
    private int branchID;

    @SerializedName("BranchName")
    @Expose
    private String branchName;

    public int getBranchID() {
        return branchID;
    }

    public String getBranchName() {
        return branchName;
    }

}
