/*
 * Gson-mapped branch with its ID, name, address, commission rate, creation time and two user lists
 * from different JSON keys. toString returns only the name, so any widget that renders items by
 * toString, such as an ArrayAdapter, shows the branch name.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BranchesModel implements Serializable {
    @Expose
    @SerializedName("BranchID")
    private int BranchID;
    @Expose
    @SerializedName("Name")
    private String Name;
    @Expose
    @SerializedName("CreatedOn")
    private String CreatedOn;
    @Expose
    @SerializedName("Address")
    private String Address;
    @Expose
    @SerializedName("CommissionRate")
    private String CommissionRate;
    @Expose
    @SerializedName("Users")
    private List<UsersModel> userList;
    @Expose
    @SerializedName("user")
    private List<UsersModel> user;

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public List<UsersModel> getUserList() {
        return userList;
    }

    public void setUserList(List<UsersModel> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // Returns null when Name was absent, which matters to anything that formats the object as
        // text.
        return getName();
    }

    public List<UsersModel> getUser() {
        return user;
    }

    public void setUser(List<UsersModel> user) {
        this.user = user;
    }

    public String getCommissionRate() {
        return CommissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        CommissionRate = commissionRate;
    }
}
