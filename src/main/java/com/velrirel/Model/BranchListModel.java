/*
 * Gson-mapped branch summary holding an ID, a name, a commission rate and the owning
 * organisation's ID; Serializable for Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchListModel implements Serializable {
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;

    @SerializedName("CommissionRate")
    @Expose
    private String commissionRate;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("OrganisationID")
    @Expose
    private Integer OrganisationID;


    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        OrganisationID = organisationID;
    }
}
