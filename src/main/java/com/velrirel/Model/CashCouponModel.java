/*
 * A cash coupon that Gson parses, exposed through getters only.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashCouponModel {
    @SerializedName("CashCouponID")
    @Expose
    private Integer cashCouponID;

    @SerializedName("CouponName")
    @Expose
    private String couponName;

    /**
     * The amount arrives as a string, not a number, and is kept unchanged, so callers must parse
     * it themselves before doing any arithmetic.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("CurrencySign")
    @Expose
    private String currencySign;

    /**
     * The expiry date is the raw string from the JSON; no date format is checked here.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;

    public Integer getCashCouponID() {
        return cashCouponID;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

}
