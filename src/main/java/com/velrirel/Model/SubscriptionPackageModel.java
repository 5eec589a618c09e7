/*
 * Holds one subscription package's pricing, decoded by Gson from the keys in each @SerializedName.
 * It implements Serializable, so the whole object can be passed by Java serialization. Prices,
 * discounts and savings are stored exactly as received, and no method computes one from another,
 * so setting amount leaves priceYouPay, totalPrice and yourSavings unchanged. Every numeric field
 * is a boxed Integer and is null when its key is missing.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the set of fields changes the derived one, and
 * older serialized copies will then fail to deserialize.
 */
public class SubscriptionPackageModel implements Serializable {

    /**
     * Integer fields accept only whole JSON numbers: Gson rejects a fractional value such as 9.99
     * with a JsonSyntaxException, so every price held here is a whole number.
     */
    @Expose
    @SerializedName("Amount")
    private Integer amount;

    @Expose
    @SerializedName("Locations")
    private Integer locations;

    /**
     * DiscountCode is numeric while AffiliateCode is a String. They come from separate keys, and
     * neither is derived from the other.
     */
    @Expose
    @SerializedName("DiscountCode")
    private Integer discountCode;

    @Expose
    @SerializedName("PriceYouPay")
    private Integer priceYouPay;

    @Expose
    @SerializedName("PackageID")
    private Integer packageID;

    @Expose
    @SerializedName("PaymentPlan")
    private String PaymentPlan;

    @Expose
    @SerializedName("RewardsMonth")
    private String rewardsMonth;

    @Expose
    @SerializedName("TotalPrice")
    private Integer totalPrice;

    @Expose
    @SerializedName("AffiliateCodeID")
    private Integer affiliateCodeID;

    /**
     * The percentage discount, flat discount, overall discount and savings are four independent
     * values from the JSON; this class does not check that they agree.
     */
    @Expose
    @SerializedName("YourDiscountPercentage")
    private Integer yourDiscountPercentage;

    @Expose
    @SerializedName("YourDiscountFlat")
    private Integer yourDiscountFlat;

    @Expose
    @SerializedName("YourDiscount")
    private Integer yourDiscount;

    @Expose
    @SerializedName("YourSavings")
    private Integer yourSavings;

    @Expose
    @SerializedName("AffiliateCode")
    private String AffiliateCode;

    public String getAffiliateCode() {
        return AffiliateCode;
    }

    public void setAffiliateCode(String affiliateCode) {
        AffiliateCode = affiliateCode;
    }

    public Integer getYourSavings() {
        return yourSavings;
    }

    public void setYourSavings(Integer yourSavings) {
        this.yourSavings = yourSavings;
    }

    public Integer getYourDiscount() {
        return yourDiscount;
    }

    public void setYourDiscount(Integer yourDiscount) {
        this.yourDiscount = yourDiscount;
    }

    public Integer getYourDiscountFlat() {
        return yourDiscountFlat;
    }

    public void setYourDiscountFlat(Integer yourDiscountFlat) {
        this.yourDiscountFlat = yourDiscountFlat;
    }

    public Integer getYourDiscountPercentage() {
        return yourDiscountPercentage;
    }

    public void setYourDiscountPercentage(Integer yourDiscountPercentage) {
        this.yourDiscountPercentage = yourDiscountPercentage;
    }

    public Integer getAffiliateCodeID() {
        return affiliateCodeID;
    }

    public void setAffiliateCodeID(Integer affiliateCodeID) {
        this.affiliateCodeID = affiliateCodeID;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getLocations() {
        return locations;
    }

    public void setLocations(Integer locations) {
        this.locations = locations;
    }

    public Integer getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(Integer discountCode) {
        this.discountCode = discountCode;
    }

    public Integer getPriceYouPay() {
        return priceYouPay;
    }

    public void setPriceYouPay(Integer priceYouPay) {
        this.priceYouPay = priceYouPay;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public String getPaymentPlan() {
        return PaymentPlan;
    }

    public void setPaymentPlan(String paymentPlan) {
        PaymentPlan = paymentPlan;
    }

    public String getRewardsMonth() {
        return rewardsMonth;
    }

    public void setRewardsMonth(String rewardsMonth) {
        this.rewardsMonth = rewardsMonth;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }
}
