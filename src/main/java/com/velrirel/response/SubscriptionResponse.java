/*
 * Describes one subscription as the server reports it: package name, icon and id, pricing and
 * savings, renewal date, affiliate and discount codes, cancellation state, free trial, payment
 * type and method, plus the shared code, message and maintenance message. Gson maps each field
 * from the key in its annotation, so pairs such as TotalPrice and total_price, or YourSavings and
 * your_savings, are separate keys with separate fields and types, and a reply may fill either one.
 * Boxed fields stay null when their key is missing, while the three int fields fall back to 0.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionResponse {

    @SerializedName("AffiliateCodeID")
    @Expose
    private Integer AffiliateCodeID;

    @SerializedName("AffiliateCode")
    @Expose
    private String AffiliateCode;

    @SerializedName("PackageTermsNCondition")
    @Expose
    private String  PackageTermsNCondition;

    /**
     * The Java name differs from the key: this field is filled from "IsCancellationRequested", so
     * a search for the key will not find the field name.
     */
    @SerializedName("IsCancellationRequested")
    @Expose
    private Integer IsCancel;

    @SerializedName("DiscountCodeID")
    @Expose
    private Integer DiscountCodeID;

    /**
     * Kept as the raw string sent by the server; no date parsing happens here, so any formatting
     * or comparison is left to callers.
     */
    @SerializedName("RenewalDate")
    @Expose
    private String RenewalDate;

    /**
     * Pascal-case price keys are read as strings, while the snake-case counterparts below mix
     * String and Float; a number in the JSON still reads into a String field as its text, for
     * example 12.5 becoming "12.5".
     */
    @SerializedName("TotalPrice")
    @Expose
    private String TotalPrice;

    @SerializedName("YourSavings")
    @Expose
    private String YourSavings;

    @SerializedName("YourSavingsPerc")
    @Expose
    private String YourSavingsPerc;

    @SerializedName("PriceYouPay")
    @Expose
    private String PriceYouPay;

    @SerializedName("CurrencySign")
    @Expose
    private String CurrencySign;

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
     * Snake-case group holding package and pricing data in a second naming style; these keys are
     * independent of the Pascal-case ones above.
     */
    @SerializedName("package_id")
    @Expose
    private Integer package_id;

    @SerializedName("rewards_month")
    @Expose
    private String rewards_month;

    @SerializedName("rewards_cards")
    @Expose
    private String rewards_cards;

    @SerializedName("payment_plan")
    @Expose
    private String payment_plan;

    @SerializedName("total_price")
    @Expose
    private String total_price;

    @SerializedName("your_discount")
    @Expose
    private String your_discount;

    @SerializedName("price_you_pay")
    @Expose
    private String price_you_pay;

    /**
     * Float fields accept whole or fractional JSON numbers, such as 10 read as 10.0f, but a
     * non-numeric string makes Gson fail with a syntax error.
     */
    @SerializedName("price_location")
    @Expose
    private Float price_location;

    @SerializedName("location")
    @Expose
    private Integer location;

    @SerializedName("your_savings")
    @Expose
    private Float your_savings;

    @SerializedName("package_name")
    @Expose
    private String package_name;

    @SerializedName("package_icon_url")
    @Expose
    private String package_icon_url;


    /**
     * Primitive int: a missing key or a JSON null leaves the value at 0, so callers cannot tell an
     * absent value from a real 0; the same holds for the next two fields.
     */
    @SerializedName("FreeTrialValidity")
    @Expose
    private int FreeTrialValidity;

    @SerializedName("PaymentType")
    @Expose
    private int PaymentType;

    @SerializedName("IsActiveInAppPurchaseSubscription")
    @Expose
    private int IsActiveInAppPurchaseSubscription;



    /**
     * Boxed like most fields here, so it is null when the reply carries no payment method name.
     */
    @SerializedName("PaymentMethodName")
    @Expose
     private  String PaymentMethodName;



    public String getPackageTermsNCondition() {
        return PackageTermsNCondition;
    }

    public void setPackageTermsNCondition(String packageTermsNCondition) {
        PackageTermsNCondition = packageTermsNCondition;
    }

    public Integer getAffiliateCodeID() {
        return AffiliateCodeID;
    }

    public void setAffiliateCodeID(Integer affiliateCodeID) {
        AffiliateCodeID = affiliateCodeID;
    }

    public String getAffiliateCode() {
        return AffiliateCode;
    }

    public void setAffiliateCode(String affiliateCode) {
        AffiliateCode = affiliateCode;
    }

    /**
     * Returns the cancellation value read from "IsCancellationRequested"; it is an Integer and may
     * be null when the key is absent.
     */
    public Integer getIsCancel() {
        return IsCancel;
    }

    public void setIsCancel(Integer isCancel) {
        IsCancel = isCancel;
    }

    public Integer getDiscountCodeID() {
        return DiscountCodeID;
    }

    public void setDiscountCodeID(Integer discountCodeID) {
        DiscountCodeID = discountCodeID;
    }

    public String getRenewalDate() {
        return RenewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        RenewalDate = renewalDate;
    }

    public String getYourSavings() {
        return YourSavings;
    }

    public void setYourSavings(String yourSavings) {
        YourSavings = yourSavings;
    }

    public String getYourSavingsPerc() {
        return YourSavingsPerc;
    }

    public void setYourSavingsPerc(String yourSavingsPerc) {
        YourSavingsPerc = yourSavingsPerc;
    }

    /**
     * Returns the String from "TotalPrice"; getTotal_price returns the separate value from
     * "total_price".
     */
    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getPriceYouPay() {
        return PriceYouPay;
    }

    public void setPriceYouPay(String priceYouPay) {
        PriceYouPay = priceYouPay;
    }

    public Integer getPackage_id() {
        return package_id;
    }

    public void setPackage_id(Integer package_id) {
        this.package_id = package_id;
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

    public String getRewards_month() {
        return rewards_month;
    }

    public void setRewards_month(String rewards_month) {
        this.rewards_month = rewards_month;
    }

    public String getRewards_cards() {
        return rewards_cards;
    }

    public void setRewards_cards(String rewards_cards) {
        this.rewards_cards = rewards_cards;
    }

    public String getPayment_plan() {
        return payment_plan;
    }

    public void setPayment_plan(String payment_plan) {
        this.payment_plan = payment_plan;
    }

    /**
     * Reads "total_price", not "TotalPrice"; the two may hold different values if the server sends
     * both.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getYour_discount() {
        return your_discount;
    }

    public void setYour_discount(String your_discount) {
        this.your_discount = your_discount;
    }

    public String getPrice_you_pay() {
        return price_you_pay;
    }

    public void setPrice_you_pay(String price_you_pay) {
        this.price_you_pay = price_you_pay;
    }

    public Integer getLocation() {
        return location;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public Float getPrice_location() {
        return price_location;
    }

    public void setPrice_location(Float price_location) {
        this.price_location = price_location;
    }

    /**
     * Distinct from getYourSavings, which returns the String from "YourSavings"; this returns the
     * Float from "your_savings".
     */
    public Float getYour_savings() {
        return your_savings;
    }

    public void setYour_savings(Float your_savings) {
        this.your_savings = your_savings;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_icon_url() {
        return package_icon_url;
    }

    public void setPackage_icon_url(String package_icon_url) {
        this.package_icon_url = package_icon_url;
    }

    public String getCurrencySign() {
        return CurrencySign;
    }

    public void setCurrencySign(String currencySign) {
        CurrencySign = currencySign;
    }

    /**
     * Returns 0 both when the server sent 0 and when it sent nothing.
     */
    public int getFreeTrialValidity() {
        return FreeTrialValidity;
    }

    public void setFreeTrialValidity(int freeTrialValidity) {
        FreeTrialValidity = freeTrialValidity;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public int getIsActiveInAppPurchaseSubscription() {
        return IsActiveInAppPurchaseSubscription;
    }

    public void setIsActiveInAppPurchaseSubscription(int isActiveInAppPurchaseSubscription) {
        IsActiveInAppPurchaseSubscription = isActiveInAppPurchaseSubscription;
    }

    public String getPaymentMethodName() {
        return PaymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        PaymentMethodName = paymentMethodName;
    }
}
