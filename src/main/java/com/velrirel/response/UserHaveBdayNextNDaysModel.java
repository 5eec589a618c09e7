/*
 * Holds one customer record as the server sends it: organisation, branch, user and card ids, card
 * and profile numbers, name, contact details, country, balance and lifetime figures, and date of
 * birth. Gson fills each field from the key in its annotation, and every field is a boxed or
 * String type, so a key missing from the reply leaves the field null. Implementing Serializable
 * lets the whole object be written with Java serialization, since String and Integer are
 * serializable too.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserHaveBdayNextNDaysModel implements Serializable {

    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    /**
     * Card, unique and profile numbers are strings, so values with leading zeros such as "00123"
     * keep them, which an Integer field would drop by reading 123.
     */
    @SerializedName("CardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("UniqueNumber")
    @Expose
    private String uniqueNumber;
    /**
     * Unlike the other ids, which are Integer, the country id is a String; a numeric JSON value
     * still reads in as its text.
     */
    @SerializedName("CountryID")
    @Expose
    private String countryID;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * Balance and lifetime are Integer, so a fractional JSON value such as 10.5 makes Gson fail
     * the whole parse instead of rounding.
     */
    @SerializedName("Balance")
    @Expose
    private Integer balance;
    @SerializedName("LifeTime")
    @Expose
    private Integer lifeTime;
    @SerializedName("ProfileNumber")
    @Expose
    private String profileNumber;
    /**
     * This key keeps its snake-case form, unlike the Pascal-case keys around it; the Integer may
     * be null when the key is absent.
     */
    @SerializedName("is_card_given_to_rc_user")
    @Expose
    private Integer is_card_given_to_rc_user;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;

    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;
    @SerializedName("CardID")
    @Expose
    private Integer cardID;
    /**
     * Stored as the raw string from the server; no date parsing or validation happens here.
     */
    @SerializedName("DateOfBirth")
    @Expose
    private String dateOfBirth;

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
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

    public String getUniqueNumber() {
        return uniqueNumber;
    }

    public void setUniqueNumber(String uniqueNumber) {
        this.uniqueNumber = uniqueNumber;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(Integer lifeTime) {
        this.lifeTime = lifeTime;
    }

    public String getProfileNumber() {
        return profileNumber;
    }

    public void setProfileNumber(String profileNumber) {
        this.profileNumber = profileNumber;
    }

    /**
     * Returns the raw Integer from "is_card_given_to_rc_user"; callers comparing it with an int
     * should check for null first, since unboxing null throws NullPointerException.
     */
    public Integer getIs_card_given_to_rc_user() {
        return is_card_given_to_rc_user;
    }

    public void setIs_card_given_to_rc_user(Integer is_card_given_to_rc_user) {
        this.is_card_given_to_rc_user = is_card_given_to_rc_user;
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

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public Integer getCardID() {
        return cardID;
    }

    public void setCardID(Integer cardID) {
        this.cardID = cardID;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

}
