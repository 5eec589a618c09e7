/*
 * Gson-mapped card details joining card, provider, country and customer data. The IDs are
 * primitive ints that default to 0 when absent, while card, contact, unique and profile numbers
 * are Strings that keep their exact text. Fields are package-private, so same-package code can
 * bypass the accessors. Unlike most models here, the class is not Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardDetailsModel {


    @SerializedName("CardID")
    @Expose
    int CardID;
    @SerializedName("CardNumber")
    @Expose
    String CardNumber;
    @SerializedName("CardProviderID")
    @Expose
    int CardProviderID;
    @SerializedName("CustomerName")
    @Expose
    String CustomerName;
    @SerializedName("CountryID")
    @Expose
    int CountryID;
    @SerializedName("ContactNumber")
    @Expose
    String ContactNumber;
    @SerializedName("Email")
    @Expose
    String Email;
    @SerializedName("UniqueNumber")
    @Expose
    String UniqueNumber;
    @SerializedName("ProfileNumber")
    @Expose
    String ProfileNumber;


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

    public int getCardProviderID() {
        return CardProviderID;
    }

    public void setCardProviderID(int cardProviderID) {
        CardProviderID = cardProviderID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getUniqueNumber() {
        return UniqueNumber;
    }

    public void setUniqueNumber(String uniqueNumber) {
        UniqueNumber = uniqueNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getProfileNumber() {
        return ProfileNumber;
    }

    public void setProfileNumber(String profileNumber) {
        ProfileNumber = profileNumber;
    }
}
