/*
 * Holds one card record that Gson reads from and writes to JSON. Each field's @SerializedName
 * gives its JSON key, and @Expose marks it for inclusion when the Gson instance is built to honour
 * that annotation. The getters and setters only read and assign fields, with no checks or
 * conversion, so callers receive whatever the JSON carried, including null for String and list
 * fields. Implementing Serializable lets the whole record, stamp list included, go through Java
 * serialization. That requires each StampModel in the list to be Serializable as well.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CardModel implements Serializable {

    /**
     * Unlike the other fields, this one has no private modifier. Classes in com.velrirel.Model can
     * therefore read and write it directly, bypassing getCardID and setCardID.
     */
    @SerializedName("CardID")
    @Expose
    int CardID;
    @SerializedName("CardNumber")
    @Expose
    private String CardNumber;
    @SerializedName("UserID")
    @Expose
    private int UserID;
    /**
     * The Java name differs from the JSON key. The value under "UniqueNumber" lands here and is
     * reached through getUniqueId and setUniqueId.
     */
    @SerializedName("UniqueNumber")
    @Expose
    private String UniqueId;
    /**
     * The JSON key "ContactNumber" fills this field, which is exposed as getMobileNumber and
     * setMobileNumber.
     */
    @SerializedName("ContactNumber")
    @Expose
    private String MobileNumber;
    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    @SerializedName("Gender")
    @Expose
    private String Gender;
    @SerializedName("DateOfBirth")
    @Expose
    private String DateOfBirth;
    @SerializedName("MaritalStatus")
    @Expose
    private String MaritalStatus;
    @SerializedName("MarriageAnniversaryDate")
    @Expose
    private String MarriageAnniversaryDate;
    @SerializedName("Profession")
    @Expose
    private String Profession;
    @SerializedName("CountryID")
    @Expose
    private String CountryID;
    @SerializedName("CountryCode")
    @Expose
    private String CountryCode;
    @SerializedName("ProfileNumber")
    @Expose
    private String ProfileNumber;
    /**
     * This is a primitive int, so a response without a "Balance" key leaves it at 0, and that
     * cannot be told apart from a real zero.
     */
    @SerializedName("Balance")
    @Expose
    private int Balance;
    @SerializedName("IsMessageCreditAvailable")
    @Expose
    private String IsMessageCreditAvailable;
    @SerializedName("TotalActiveCard")
    @Expose
    private String TotalActiveCard;
    @SerializedName("Postcode")
    @Expose
    private String Postcode;
    /**
     * Also a primitive int, so an absent "IsSelect" key gives 0; this class attaches no meaning to
     * its values.
     */
    @SerializedName("IsSelect")
    @Expose
    private int IsSelect;
    @SerializedName("CustomerSince")
    @Expose
    private String CustomerSince;
    @SerializedName("CountryName")
    @Expose
    private String CountryName;
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("UserProfileID")
    @Expose
    private String UserProfileID;
    @SerializedName("OrganisationID")
    @Expose
    private String OrganisationID;
    @SerializedName("LifeTime")
    @Expose
    private String LifeTime;
    @SerializedName("BranchID")
    @Expose
    private int BranchID;
    /**
     * The Java name keeps the snake_case JSON key, which is why its accessors are
     * getIs_card_given_to_rc_user and setIs_card_given_to_rc_user.
     */
    @SerializedName("is_card_given_to_rc_user")
    @Expose
    private int is_card_given_to_rc_user;

    /**
     * The JSON key "CustomerName" maps to this field, which is read through getName and written
     * through setName.
     */
    @SerializedName("CustomerName")
    @Expose
    private String Name;
    /**
     * The JSON key is lowercase "stamps". An absent key leaves the list null rather than empty, so
     * code that iterates it must check for null first.
     */
    @SerializedName("stamps")
    @Expose
    private ArrayList<StampModel> stamplist;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * TotalActiveCard is held as a String, so a count arrives as text and must be parsed before
     * arithmetic; for example, Integer.parseInt("3") gives 3.
     */
    public String getTotalActiveCard() {
        return TotalActiveCard;
    }

    public void setTotalActiveCard(String totalActiveCard) {
        TotalActiveCard = totalActiveCard;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getMarriageAnniversaryDate() {
        return MarriageAnniversaryDate;
    }

    public void setMarriageAnniversaryDate(String marriageAnniversaryDate) {
        MarriageAnniversaryDate = marriageAnniversaryDate;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    /**
     * Returns the value that arrived under the JSON key "UniqueNumber", not a key named UniqueId.
     */
    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public String getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(String organisationID) {
        OrganisationID = organisationID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the raw int as received; this class attaches no unit or currency to it.
     */
    public int getBalance() {
        return Balance;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    public String getLifeTime() {
        return LifeTime;
    }

    public void setLifeTime(String lifeTime) {
        LifeTime = lifeTime;
    }

    public String getUserProfileID() {
        return UserProfileID;
    }

    public void setUserProfileID(String userProfileID) {
        UserProfileID = userProfileID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this card's stamps.
     */
    public ArrayList<StampModel> getStamplist() {
        return stamplist;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * show up here, and passing null clears the stamps.
     */
    public void setStamplist(ArrayList<StampModel> stamplist) {
        this.stamplist = stamplist;
    }

    /**
     * Returns the value read from the JSON key "ContactNumber".
     */
    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getIs_card_given_to_rc_user() {
        return is_card_given_to_rc_user;
    }

    public void setIs_card_given_to_rc_user(int is_card_given_to_rc_user) {
        this.is_card_given_to_rc_user = is_card_given_to_rc_user;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * Returns the same value that other classes in the package can also reach through the
     * non-private field.
     */
    public int getCardID() {
        return CardID;
    }

    public void setCardID(int cardID) {
        CardID = cardID;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getProfileNumber() {
        return ProfileNumber;
    }

    public void setProfileNumber(String profileNumber) {
        ProfileNumber = profileNumber;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }

    public String getCustomerSince() {
        return CustomerSince;
    }

    public void setCustomerSince(String customerSince) {
        CustomerSince = customerSince;
    }

    /**
     * Kept as a String rather than a boolean or int, so callers compare text to test it.
     */
    public String getIsMessageCreditAvailable() {
        return IsMessageCreditAvailable;
    }

    public void setIsMessageCreditAvailable(String isMessageCreditAvailable) {
        IsMessageCreditAvailable = isMessageCreditAvailable;
    }
}
