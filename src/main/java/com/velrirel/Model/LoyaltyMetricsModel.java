/*
 * Holds four loyalty figures parsed by Gson, each kept as a String with a getter and setter; the
 * fields are package-private and the class is not Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyMetricsModel {

    /**
     * Because every figure is a String, whatever formatting the JSON carries is kept as is, and
     * any arithmetic or comparison needs a parse that can fail on an empty or non-numeric value.
     */
    @SerializedName("RedemptionRate")
    @Expose
    String RedemptionRate;
    @SerializedName("RepeatPurchaseRate")
    @Expose
    String RepeatPurchaseRate;
    @SerializedName("RevenuePerCustomer")
    @Expose
    String RevenuePerCustomer;
    @SerializedName("AverageOrderValue")
    @Expose
    String AverageOrderValue;

    public String getRepeatPurchaseRate() {
        return RepeatPurchaseRate;
    }

    public void setRepeatPurchaseRate(String repeatPurchaseRate) {
        RepeatPurchaseRate = repeatPurchaseRate;
    }

    public String getRedemptionRate() {
        return RedemptionRate;
    }

    public void setRedemptionRate(String redemptionRate) {
        RedemptionRate = redemptionRate;
    }

    public String getRevenuePerCustomer() {
        return RevenuePerCustomer;
    }

    public void setRevenuePerCustomer(String revenuePerCustomer) {
        RevenuePerCustomer = revenuePerCustomer;
    }

    public String getAverageOrderValue() {
        return AverageOrderValue;
    }

    public void setAverageOrderValue(String averageOrderValue) {
        AverageOrderValue = averageOrderValue;
    }
}
