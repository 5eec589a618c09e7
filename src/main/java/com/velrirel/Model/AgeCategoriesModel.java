/*
 * Gson-mapped age category pairing a numeric ID with its label, and Serializable so it can be
 * passed within Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgeCategoriesModel implements Serializable {
    @Expose
    @SerializedName("AgeCategoryID")
    private Integer AgeCategoryID;
    @Expose
    @SerializedName("AgeCategory")
    private String AgeCategory;

    public String getAgeCategory() {
        return AgeCategory;
    }

    public void setAgeCategory(String ageCategory) {
        AgeCategory = ageCategory;
    }

    public Integer getAgeCategoryID() {
        return AgeCategoryID;
    }

    public void setAgeCategoryID(Integer ageCategoryID) {
        AgeCategoryID = ageCategoryID;
    }

}
