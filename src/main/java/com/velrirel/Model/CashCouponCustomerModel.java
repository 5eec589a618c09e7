/*
 * Combines a cash coupon's details with the customer and card it belongs to in one record that
 * Gson reads and writes under the @SerializedName keys. Field names mix capitalised and
 * lower-camel spellings, but each accessor pair reaches exactly one field. The JSON key, not the
 * Java name, decides what gets filled. Amount is text, while the IDs, status and active flag are
 * Integer, so absent numeric keys give null. Implementing Serializable lets a whole record go
 * through Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashCouponCustomerModel implements Serializable {

    @SerializedName("CouponCode")
    @Expose
    private String CouponCode;

    @SerializedName("CashCouponID")
    @Expose
    private Integer CashCouponID;
    @SerializedName("ExpiryDate")
    @Expose
    private String ExpiryDate;
    /**
     * CurrencyISOCode is kept separate from Amount; nothing in this class combines the two.
     */
    @SerializedName("CurrencyISOCode")
    @Expose
    private String CurrencyISOCode;
    @SerializedName("TnC")
    @Expose
    private String TnC;
    @SerializedName("CouponName")
    @Expose
    private String couponName;
    /**
     * Amount is a String, so arithmetic or numeric sorting needs a parse first. Compared as text,
     * "9" sorts after "10" because '9' comes after '1'.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("CardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("CancellationReason")
    @Expose
    private String CancellationReason;
    /**
     * The JSON key "CardID" fills the lower-case cardID field, which is accessed through getCardID
     * and setCardID.
     */
    @SerializedName("CardID")
    @Expose
    private Integer cardID;
    /**
     * RedeemDate and CancelDate are raw Strings; no parsing or format check happens here.
     */
    @SerializedName("RedeemDate")
    @Expose
    private String RedeemDate;
    @SerializedName("CancelDate")
    @Expose
    private String CancelDate;
    /**
     * Status is an Integer whose values this class does not interpret; null means the key was
     * absent.
     */
    @SerializedName("CouponStatus")
    @Expose
    private Integer couponStatus;
    @SerializedName("IsActive")
    @Expose
    private Integer isActive;

    /**
     * The customer fields below use the same JSON keys as CardModel (CustomerName, Email,
     * ContactNumber, UniqueNumber, ProfileNumber), but here the Java names are those keys in lower
     * camel case.
     */
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("UniqueNumber")
    @Expose
    private String uniqueNumber;
    @SerializedName("ProfileNumber")
    @Expose
    private String profileNumber;

    public String getCancellationReason() {
        return CancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        CancellationReason = cancellationReason;
    }

    public String getTnC() {
        return TnC;
    }

    public void setTnC(String tnC) {
        TnC = tnC;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    /**
     * May return null if the JSON had no CardID, and unboxing that result to int throws
     * NullPointerException.
     */
    public Integer getCardID() {
        return cardID;
    }

    public void setCardID(Integer cardID) {
        this.cardID = cardID;
    }

    public Integer getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(Integer couponStatus) {
        this.couponStatus = couponStatus;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getUniqueNumber() {
        return uniqueNumber;
    }

    public void setUniqueNumber(String uniqueNumber) {
        this.uniqueNumber = uniqueNumber;
    }

    public String getProfileNumber() {
        return profileNumber;
    }

    public void setProfileNumber(String profileNumber) {
        this.profileNumber = profileNumber;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getCurrencyISOCode() {
        return CurrencyISOCode;
    }

    public void setCurrencyISOCode(String currencyISOCode) {
        CurrencyISOCode = currencyISOCode;
    }

    public Integer getCashCouponID() {
        return CashCouponID;
    }

    public void setCashCouponID(Integer cashCouponID) {
        CashCouponID = cashCouponID;
    }

    public String getRedeemDate() {
        return RedeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        RedeemDate = redeemDate;
    }

    public String getCancelDate() {
        return CancelDate;
    }

    public void setCancelDate(String cancelDate) {
        CancelDate = cancelDate;
    }


    }
