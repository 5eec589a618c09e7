/*
 * Holds one country's pricing and credit record as read from JSON by Gson: a country reference, a
 * currency sign, per-message prices, remaining paid credit, and minimum credits and amounts for
 * SMS, email and mobile notification. Every price and credit value stays a String exactly as
 * received, so callers must parse it before doing arithmetic. Gson fills the fields by reflection
 * using the @SerializedName keys. The getters and setters only read and write those fields.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryCreditDetailsModel {
    /**
     * This is the only primitive field. When the "DefaultCountyID" key is absent, Gson leaves it
     * at 0, so a missing value looks the same as an explicit 0. The annotation text must match the
     * server's key exactly; renaming the Java field does not change which key is read.
     */
    @SerializedName("DefaultCountyID")
    @Expose
    int DefaultCountyID;

    /**
     * CountryID is text here, while other models in this package hold a country ID as int or
     * Integer. Gson's String reading also accepts a JSON number, so a numeric 7 arrives as "7".
     */
    @SerializedName("CountryID")
    @Expose
    String CountryID;

    @SerializedName("CurrencySign")
    @Expose
    String CurrencySign;

    /**
     * Prices are Strings, so a missing key leaves null rather than zero, and any parse by a caller
     * must handle null first.
     */
    @SerializedName("PerSMSAmount")
    @Expose
    String PerSMSAmount;

    @SerializedName("PerEmailAmount")
    @Expose
    String PerEmailAmount;

    @SerializedName("PerMobileNotificationAmount")
    @Expose
    String PerMobileNotificationAmount;

    /**
     * These three credit fields start lower-case unlike the rest of the class; only the annotation
     * keys matter to Gson.
     */
    @SerializedName("totalRemainPaidSMSCredit")
    @Expose
    String totalRemainPaidSMSCredit;

    @SerializedName("totalRemainPaidEmailCredit")
    @Expose
    String totalRemainPaidEmailCredit;

    @SerializedName("totalRemainPaidMobileNotificationCredit")
    @Expose
    String totalRemainPaidMobileNotificationCredit;

    @SerializedName("MinSMSCredit")
    @Expose
    String MinSMSCredit;

    @SerializedName("MinEmailCredit")
    @Expose
    String MinEmailCredit;

    @SerializedName("MinMobileNotificationCredit")
    @Expose
    String MinMobileNotificationCredit;

    @SerializedName("MinSMSAmount")
    @Expose
    String MinSMSAmount;

    @SerializedName("MinEmailAmount")
    @Expose
    String MinEmailAmount;

    /**
     * The key, the field and both accessors all use the spelling "MinMobileNotificationAmont".
     * Renaming the accessors changes every caller, while the key stays bound to the annotation
     * text.
     */
    @SerializedName("MinMobileNotificationAmont")
    @Expose
    String MinMobileNotificationAmont;

    /**
     * Every accessor in this class returns or stores the reference as given, with no trimming,
     * validation or null check.
     */
    public String getMinSMSAmount() {
        return MinSMSAmount;
    }

    public void setMinSMSAmount(String minSMSAmount) {
        MinSMSAmount = minSMSAmount;
    }

    public String getMinEmailAmount() {
        return MinEmailAmount;
    }

    public void setMinEmailAmount(String minEmailAmount) {
        MinEmailAmount = minEmailAmount;
    }

    public String getMinMobileNotificationAmont() {
        return MinMobileNotificationAmont;
    }

    public void setMinMobileNotificationAmont(String minMobileNotificationAmont) {
        MinMobileNotificationAmont = minMobileNotificationAmont;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public int getDefaultCountyID() {
        return DefaultCountyID;
    }

    public void setDefaultCountyID(int defaultCountyID) {
        DefaultCountyID = defaultCountyID;
    }

    public String getCurrencySign() {
        return CurrencySign;
    }

    public void setCurrencySign(String currencySign) {
        CurrencySign = currencySign;
    }

    public String getPerSMSAmount() {
        return PerSMSAmount;
    }

    public void setPerSMSAmount(String perSMSAmount) {
        PerSMSAmount = perSMSAmount;
    }

    public String getPerEmailAmount() {
        return PerEmailAmount;
    }

    public void setPerEmailAmount(String perEmailAmount) {
        PerEmailAmount = perEmailAmount;
    }

    public String getPerMobileNotificationAmount() {
        return PerMobileNotificationAmount;
    }

    public void setPerMobileNotificationAmount(String perMobileNotificationAmount) {
        PerMobileNotificationAmount = perMobileNotificationAmount;
    }

    public String getTotalRemainPaidSMSCredit() {
        return totalRemainPaidSMSCredit;
    }

    public void setTotalRemainPaidSMSCredit(String totalRemainPaidSMSCredit) {
        this.totalRemainPaidSMSCredit = totalRemainPaidSMSCredit;
    }

    public String getTotalRemainPaidEmailCredit() {
        return totalRemainPaidEmailCredit;
    }

    public void setTotalRemainPaidEmailCredit(String totalRemainPaidEmailCredit) {
        this.totalRemainPaidEmailCredit = totalRemainPaidEmailCredit;
    }

    public String getTotalRemainPaidMobileNotificationCredit() {
        return totalRemainPaidMobileNotificationCredit;
    }

    public void setTotalRemainPaidMobileNotificationCredit(String totalRemainPaidMobileNotificationCredit) {
        this.totalRemainPaidMobileNotificationCredit = totalRemainPaidMobileNotificationCredit;
    }

    public String getMinSMSCredit() {
        return MinSMSCredit;
    }

    public void setMinSMSCredit(String minSMSCredit) {
        MinSMSCredit = minSMSCredit;
    }

    public String getMinEmailCredit() {
        return MinEmailCredit;
    }

    public void setMinEmailCredit(String minEmailCredit) {
        MinEmailCredit = minEmailCredit;
    }

    public String getMinMobileNotificationCredit() {
        return MinMobileNotificationCredit;
    }

    public void setMinMobileNotificationCredit(String minMobileNotificationCredit) {
        MinMobileNotificationCredit = minMobileNotificationCredit;
    }
}
