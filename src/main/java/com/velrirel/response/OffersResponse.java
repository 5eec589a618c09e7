/*
 * Gson target for an offers reply: the customer's loyalty amount and points, a status code and
 * message, and separate lists for reward and redeem offers, stamp-card redeem and reward offers,
 * point-based redeem and reward offers, cash coupons and referrals. Each list arrives under its
 * own JSON key and starts null, so any list the server omits stays null and must be checked before
 * use. No maintenance notice field is declared, so such a key in the JSON is skipped by Gson.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.CashCouponModel;
import com.velrirel.Model.NormalOfferModel;
import com.velrirel.Model.OffersModel;
import com.velrirel.Model.ReferralModel;
import com.velrirel.Model.StampCardsRedeem;
import com.velrirel.Model.StampCardsReward;

import java.util.ArrayList;
import java.util.List;

public class OffersResponse {

    /**
     * Declared int, so a fractional LoyaltyAmount such as 12.5 makes Gson fail the parse with a
     * JsonSyntaxException, while a missing one reads as 0.
     */
    @SerializedName("LoyaltyAmount")
    @Expose
    private int LoyaltyAmount;

    /**
     * Declared float, so fractional points such as 12.5 are kept; a missing key reads as 0.0.
     */
    @SerializedName("LoyaltyPoints")
    @Expose
    private float LoyaltyPoints;

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The two OffersModel lists share a type and differ only by key: rewardOffers here,
     * redeemOffers below.
     */
    @SerializedName("rewardOffers")
    @Expose
    private ArrayList<OffersModel> ArrayRewardOffers = null;

    @SerializedName("redeemOffers")
    @Expose
    private ArrayList<OffersModel> ArrayRedeemOffers = null;

    /**
     * Redeem stamp cards come from stampcardsredeemoffers as StampCardsRedeem, while the rewards
     * below use StampCardsReward; the field name stampcards does not say which kind it holds.
     */
    @SerializedName("stampcardsredeemoffers")
    @Expose
    private ArrayList<StampCardsRedeem> stampcards;

    @SerializedName("stampcardsrewardoffers")
    @Expose
    private ArrayList<StampCardsReward> stampCardsRewards;

    /**
     * Point-based lists use NormalOfferModel rather than OffersModel.
     */
    @SerializedName("pointbaseredeemOffers")
    @Expose
    private ArrayList<NormalOfferModel> pointbaseredeemOffers;

    @SerializedName("pointbaserewardOffers")
    @Expose
    private ArrayList<NormalOfferModel> pointbaserewardOffers;


    /**
     * Declared as List, unlike the ArrayList fields around it; Gson fills either.
     */
    @SerializedName("cashcoupon")
    @Expose
    private List<CashCouponModel> cashcoupon = null;

    /**
     * Read from the capitalised Referral key.
     */
    @SerializedName("Referral")
    @Expose
    private ArrayList<ReferralModel> referralModel = null;

    public int getLoyaltyAmount() {
        return LoyaltyAmount;
    }

    public void setLoyaltyAmount(int loyaltyAmount) {
        LoyaltyAmount = loyaltyAmount;
    }

    public float getLoyaltyPoints() {
        return LoyaltyPoints;
    }

    public void setLoyaltyPoints(float loyaltyPoints) {
        LoyaltyPoints = loyaltyPoints;
    }

    public ArrayList<OffersModel> getArrayRedeemOffers() {
        return ArrayRedeemOffers;
    }

    public void setArrayRedeemOffers(ArrayList<OffersModel> arrayRedeemOffers) {
        ArrayRedeemOffers = arrayRedeemOffers;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<OffersModel> getArrayRewardOffers() {
        return ArrayRewardOffers;
    }

    public void setArrayRewardOffers(ArrayList<OffersModel> arrayRewardOffers) {
        ArrayRewardOffers = arrayRewardOffers;
    }

    public ArrayList<StampCardsRedeem> getStampcards() {
        return stampcards;
    }

    public void setStampcards(ArrayList<StampCardsRedeem> stampcards) {
        this.stampcards = stampcards;
    }

    public ArrayList<StampCardsReward> getStampCardsRewards() {
        return stampCardsRewards;
    }

    public void setStampCardsRewards(ArrayList<StampCardsReward> stampCardsRewards) {
        this.stampCardsRewards = stampCardsRewards;
    }

    public ArrayList<NormalOfferModel> getPointbaseredeemOffers() {
        return pointbaseredeemOffers;
    }

    public void setPointbaseredeemOffers(ArrayList<NormalOfferModel> pointbaseredeemOffers) {
        this.pointbaseredeemOffers = pointbaseredeemOffers;
    }

    public ArrayList<NormalOfferModel> getPointbaserewardOffers() {
        return pointbaserewardOffers;
    }

    public void setPointbaserewardOffers(ArrayList<NormalOfferModel> pointbaserewardOffers) {
        this.pointbaserewardOffers = pointbaserewardOffers;
    }

    public List<CashCouponModel> getCashcoupon() {
        return cashcoupon;
    }

    public void setCashcoupon(List<CashCouponModel> cashcoupon) {
        this.cashcoupon = cashcoupon;
    }

    public ArrayList<ReferralModel> getReferralModel() {
        return referralModel;
    }

    public void setReferralModel(ArrayList<ReferralModel> referralModel) {
        this.referralModel = referralModel;
    }
}
