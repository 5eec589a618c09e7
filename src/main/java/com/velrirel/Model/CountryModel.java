/*
 * Minimal country record that Gson fills from the "CountryID" and "CountryName" keys. The
 * primitive ID stays 0 when its key is missing, and the name stays null.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryModel {

    @SerializedName("CountryID")
    @Expose
    private int CountryID;
    @SerializedName("CountryName")
    @Expose
    private String CountryName;

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

}
