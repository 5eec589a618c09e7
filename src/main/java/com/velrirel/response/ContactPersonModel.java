/*
 * Carries one contact person's details parsed from JSON by Gson, with every key mapped to a field
 * of the same spelling. Only ID is numeric; the phone fields are text, so leading zeros, plus
 * signs and separators in a JSON string are kept as sent.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactPersonModel {

    /**
     * A missing ID key leaves the int at 0, which callers cannot tell apart from an explicit 0.
     */
    @SerializedName("ID")
    @Expose
    private int ID;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Email")
    @Expose
    private String Email;

    /**
     * Mobile has its own key, separate from PhoneNumber, and neither falls back to the other.
     */
    @SerializedName("Mobile")
    @Expose
    private String Mobile;

    /**
     * Number and extension arrive under separate keys and are never joined by this class.
     */
    @SerializedName("PhoneNumber")
    @Expose
    private String PhoneNumber;

    @SerializedName("PhoneNumberExtension")
    @Expose
    private String PhoneNumberExtension;

    @SerializedName("Designation")
    @Expose
    private String Designation;


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPhoneNumberExtension() {
        return PhoneNumberExtension;
    }

    public void setPhoneNumberExtension(String phoneNumberExtension) {
        PhoneNumberExtension = phoneNumberExtension;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

}
