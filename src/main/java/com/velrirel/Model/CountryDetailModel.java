/*
 * Describes one country for selection or display: ID, name, calling code, phone-number pattern,
 * short code and a selection flag. Gson fills it from JSON, and it is labelled through toString.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryDetailModel {
    @SerializedName("CountryID")
    @Expose
    private int CountryID;
    @SerializedName("CountryName")
    @Expose
    private String CountryName;
    /**
     * The Java field is named CountryMobileCode but is read from the JSON key "CallingCode". The
     * getter and setter follow the Java name.
     */
    @SerializedName("CallingCode")
    @Expose
    private String CountryMobileCode;
    /**
     * This field is package-private, unlike its siblings, so code in com.velrirel.Model can reach
     * it without the accessors. It is kept as a pattern string; nothing here compiles or applies
     * it.
     */
    @SerializedName("NumberRegularExpression")
    @Expose
    String NumberRegularExpression;
    @SerializedName("ShortCode")
    @Expose
    private String ShortCode;
    /**
     * IsSelect is an int flag, so a missing key leaves 0.
     */
    @SerializedName("IsSelect")
    @Expose
    private int IsSelect;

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

    public String getCountryMobileCode() {
        return CountryMobileCode;
    }

    public void setCountryMobileCode(String countryMobileCode) {
        CountryMobileCode = countryMobileCode;
    }

    public String getNumberRegularExpression() {
        return NumberRegularExpression;
    }

    public void setNumberRegularExpression(String numberRegularExpression) {
        NumberRegularExpression = numberRegularExpression;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String shortCode) {
        ShortCode = shortCode;
    }

    @Override
    public String toString() {
        // Returns the calling code, a space, then the name; for example, "+91" and "India" give
        // "+91 India". A null field prints as "null".
        return CountryMobileCode + " " + CountryName;
    }

    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }
}
