/*
 * Carries a pricing reply for subscription packages: the chosen package's id and prices, any
 * discount code, currency details, the list of all offered packages, and the usual code, message
 * and maintenance message. Gson fills each field from the JSON key in its annotation, so the Java
 * names can change freely while the keys must stay exactly as written. Every field is a boxed type
 * or String, so a key missing from the reply leaves its field null rather than zero.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.PackageModel;

import java.util.ArrayList;

public class SubscriptionPackageResponse {

    @SerializedName("PackageID")
    @Expose
    private Integer PackageID;

    @SerializedName("TotalPrice")
    @Expose
    private Integer TotalPrice;

    /**
     * All price and savings fields here are Integer, so a JSON amount with a fraction, such as
     * 9.99, cannot be read into them and Gson stops with a syntax error; a whole number sent as a
     * quoted string, such as "10", still parses.
     */
    @SerializedName("PriceYouPay")
    @Expose
    private Integer priceYouPay;

    @SerializedName("YourSavings")
    @Expose
    private Integer yourSavings;

    @SerializedName("DiscountCodeID")
    @Expose
    private Integer discountCodeID;

    @SerializedName("YourSavingsPerc")
    @Expose
    private Integer yourSavingsPerc;

    @SerializedName("CurrencySign")
    @Expose
    private String currencySign;

    @SerializedName("ISOCode")
    @Expose
    private String iSOCode;

    @SerializedName("RegularPrice")
    @Expose
    private Integer RegularPrice;

    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Deserialized as an ArrayList of package entries from "all_subscription_packages"; the getter
     * returns the stored list itself, so changes made by a caller show up in this object.
     */
    @SerializedName("all_subscription_packages")
    @Expose
    private ArrayList<PackageModel> subscriptionPackages;

    /**
     * Kept as text rather than a flag, so callers must compare its string value instead of testing
     * a boolean.
     */
    @SerializedName("IsAffiliateCodeIncorrect")
    @Expose
    private String IsAffiliateCodeIncorrect;

    public Integer getPackageID() {
        return PackageID;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment reaches
     * the field without needing this.
     */
    public void setPackageID(Integer packageID) {
        PackageID = packageID;
    }

    public Integer getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        TotalPrice = totalPrice;
    }

    public Integer getPriceYouPay() {
        return priceYouPay;
    }

    public void setPriceYouPay(Integer priceYouPay) {
        this.priceYouPay = priceYouPay;
    }

    public Integer getYourSavings() {
        return yourSavings;
    }

    public void setYourSavings(Integer yourSavings) {
        this.yourSavings = yourSavings;
    }

    public Integer getDiscountCodeID() {
        return discountCodeID;
    }

    public void setDiscountCodeID(Integer discountCodeID) {
        this.discountCodeID = discountCodeID;
    }

    public Integer getYourSavingsPerc() {
        return yourSavingsPerc;
    }

    public void setYourSavingsPerc(Integer yourSavingsPerc) {
        this.yourSavingsPerc = yourSavingsPerc;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getiSOCode() {
        return iSOCode;
    }

    public void setiSOCode(String iSOCode) {
        this.iSOCode = iSOCode;
    }

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PackageModel> getSubscriptionPackages() {
        return subscriptionPackages;
    }

    public void setSubscriptionPackages(ArrayList<PackageModel> subscriptionPackages) {
        this.subscriptionPackages = subscriptionPackages;
    }

    public String getIsAffiliateCodeIncorrect() {
        return IsAffiliateCodeIncorrect;
    }

    public void setIsAffiliateCodeIncorrect(String isAffiliateCodeIncorrect) {
        IsAffiliateCodeIncorrect = isAffiliateCodeIncorrect;
    }

    public Integer getRegularPrice() {
        return RegularPrice;
    }

    public void setRegularPrice(Integer regularPrice) {
        RegularPrice = regularPrice;
    }
}
