/*
 * Carries a points-to-coupon record for Gson: points and amount, currency ISO code and sign,
 * country, organisation and user IDs, an expiry duration and its type, and terms text. Every
 * field, IDs and numbers included, is a String, so values pass through exactly as sent and any
 * numeric use needs parsing by the caller. Fields are declared in between accessor methods, which
 * changes nothing for Java or for Gson's key matching. Being Serializable, an instance can be
 * passed whole through Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsToCouponModel implements Serializable {

    @SerializedName("Points")
    @Expose
    private String points;


    @SerializedName("CurrencyISOCode")
    @Expose
    private String currencyISOCode;


    public String getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(String organisationID) {
        this.organisationID = organisationID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Unlike the Integer organisation IDs in the other models, this one is a String, so it cannot
     * be compared with those by equals without conversion.
     */
    @SerializedName("OrganisationID")
    @Expose
    private String organisationID;

    @SerializedName("UserID")
    @Expose
    private String userID;


    public String getCurrencyISOCode() {
        return currencyISOCode;
    }

    public void setCurrencyISOCode(String currencyISOCode) {
        this.currencyISOCode = currencyISOCode;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    /**
     * The duration and its type are separate Strings; nothing here combines them into an expiry,
     * so that is left to the code that reads them.
     */
    @SerializedName("ExpiryDurationType")
    @Expose
    private String expiryDurationType;

    public String getExpiryDurationType() {
        return expiryDurationType;
    }

    public void setExpiryDurationType(String expiryDurationType) {
        this.expiryDurationType = expiryDurationType;
    }

    @SerializedName("ExpiryDuration")
    @Expose
    private String expiryDuration;

    public String getExpiryDuration() {
        return expiryDuration;
    }

    public void setExpiryDuration(String expiryDuration) {
        this.expiryDuration = expiryDuration;
    }

    /**
     * The key here is TnC, while PromotionalOffersModel uses Tnc, so the two classes do not read
     * the same key for terms.
     */
    @SerializedName("TnC")
    @Expose
    private String tnC;

    public String getTnC() {
        return tnC;
    }

    public void setTnC(String tnC) {
        this.tnC = tnC;
    }


    @SerializedName("CountryID")
    @Expose
    private String countryID;

    @SerializedName("CurrencySign")
    @Expose
    private String currencySign;

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }


}
