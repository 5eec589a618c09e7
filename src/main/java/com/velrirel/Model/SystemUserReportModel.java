/*
 * One row of a system user report, parsed by Gson: a date, reward and redeem values, coupon counts
 * and a total amount.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SystemUserReportModel {
    /**
     * The date is kept as sent; no format is checked.
     */
    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Reward")
    @Expose
    private String reward;

    @SerializedName("Redeem")
    @Expose
    private String redeem;

    /**
     * Counts and amounts all arrive as strings, so sorting or summing rows needs parsing first; as
     * text, "10" sorts before "9".
     */
    @SerializedName("TotalCouponsGenerated")
    @Expose
    private String totalCouponsGenerated;

    @SerializedName("TotalCouponsRedeemed")
    @Expose
    private String totalCouponsRedeemed;

    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;

    public String getDate() {
        return date;
    }

    public String getReward() {
        return reward;
    }

    public String getRedeem() {
        return redeem;
    }

    public String getTotalCouponsGenerated() {
        return totalCouponsGenerated;
    }

    public String getTotalCouponsRedeemed() {
        return totalCouponsRedeemed;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

}
