/*
 * Country-level currency and dialling record read from JSON by Gson. It pairs a country ID and
 * name with a short code, calling code, currency sign, ISO code and phone-number pattern, and
 * labels itself through toString. It is Serializable, so an instance can go through Java
 * serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyModel implements Serializable {
    @SerializedName("CountryID")
    @Expose
    private Integer countryID;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ShortCode")
    @Expose
    private String shortCode;
    @SerializedName("CallingCode")
    @Expose
    private String callingCode;
    @SerializedName("CurrencySign")
    @Expose
    private String currencySign;
    /**
     * The field iSOCode maps the key "ISOCode". Its accessors getISOCode and setISOCode keep the
     * capitalised form.
     */
    @SerializedName("ISOCode")
    @Expose
    private String iSOCode;
    @SerializedName("NumberRegularExpression")
    @Expose
    private String numberRegularExpression;

    public Integer getCountryID() {
        return countryID;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getCallingCode() {
        return callingCode;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getISOCode() {
        return iSOCode;
    }

    public void setISOCode(String iSOCode) {
        this.iSOCode = iSOCode;
    }

    public String getNumberRegularExpression() {
        return numberRegularExpression;
    }

    public void setNumberRegularExpression(String numberRegularExpression) {
        this.numberRegularExpression = numberRegularExpression;
    }

    @Override
    public String toString() {
        // Returns the name, a space, then the currency sign; for example, name "Japan" and sign
        // "¥" give "Japan ¥". A null field prints as "null".
        return name + " " + currencySign;
    }
}
