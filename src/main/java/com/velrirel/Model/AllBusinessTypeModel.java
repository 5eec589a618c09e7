/*
 * Gson-mapped business type with a numeric ID and a display name; Serializable for Java
 * serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllBusinessTypeModel implements Serializable {
    @Expose
    @SerializedName("BusinessTypeID")
    private Integer businessTypeID;
    @Expose
    @SerializedName("BusinessType")
    private String businessType;

    public Integer getBusinessTypeID() {
        return businessTypeID;
    }

    public void setBusinessTypeID(Integer businessTypeID) {
        this.businessTypeID = businessTypeID;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

}
