/*
 * Gson-mapped business category with a nullable Integer ID and a label string, Serializable for
 * Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessCategories implements Serializable {
    @Expose
    @SerializedName("BusinessCategoryID")
    private Integer BusinessCategoryID;
    @Expose
    @SerializedName("BusinessCategory")
    private String BusinessCategory;

    public Integer getBusinessCategoryID() {
        return BusinessCategoryID;
    }

    public void setBusinessCategoryID(Integer businessCategoryID) {
        BusinessCategoryID = businessCategoryID;
    }

    public String getBusinessCategory() {
        return BusinessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        BusinessCategory = businessCategory;
    }

}
