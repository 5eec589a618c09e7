/*
 * One row of a customer list from the server. It holds the customer's card ID and number,
 * organisation, branch and user IDs, name, unique and profile numbers, and country data. It also
 * holds balance and lifetime figures, contact details, creation time, a phone-number pattern and
 * an active-card count. Gson fills every field from its @SerializedName key, and the accessors
 * pass values through unchanged. The class is Serializable and declares no serialVersionUID, so
 * its serialized form is tied to the current field layout.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerListModel implements Serializable {
    /**
     * IDs and counters here are boxed Integers, so a missing key or JSON null leaves null.
     * Unboxing one, for example getBalance() into an int, then throws NullPointerException.
     */
    @SerializedName("CardID")
    @Expose
    private Integer cardID;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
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
     * The country ID is a String in this model. Gson's String reading accepts a JSON number, so 5
     * arrives as "5", and comparing it with an int ID from another model requires parsing.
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
     * Balance and LifeTime hold whole numbers. A JSON value with a fractional part, such as 12.5,
     * makes Gson fail the whole parse with a syntax error.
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
     * Mapped from the snake_case key "is_card_given_to_rc_user", the only lower-case underscored
     * key in this model. Because the Java name differs, the annotation must keep the server's
     * spelling.
     */
    @SerializedName("is_card_given_to_rc_user")
    @Expose
    private Integer isCardGivenToRcUser;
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
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * This field is package-private and capitalised, unlike the other fields, so same-package code
     * can reach it without the accessors.
     */
    @SerializedName("NumberRegularExpression")
    @Expose
    String NumberRegularExpression;
    /**
     * TotalActiveCard is a String, unlike the Integer counters beside it, so it arrives as given
     * and may be null.
     */
    @SerializedName("TotalActiveCard")
    @Expose
    private String TotalActiveCard;

    public String getNumberRegularExpression() {
        return NumberRegularExpression;
    }

    public void setNumberRegularExpression(String numberRegularExpression) {
        NumberRegularExpression = numberRegularExpression;
    }

    public String getTotalActiveCard() {
        return TotalActiveCard;
    }

    public void setTotalActiveCard(String totalActiveCard) {
        TotalActiveCard = totalActiveCard;
    }

    public Integer getCardID() {
        return cardID;
    }

    public void setCardID(Integer cardID) {
        this.cardID = cardID;
    }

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

    public Integer getIsCardGivenToRcUser() {
        return isCardGivenToRcUser;
    }

    public void setIsCardGivenToRcUser(Integer isCardGivenToRcUser) {
        this.isCardGivenToRcUser = isCardGivenToRcUser;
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

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
