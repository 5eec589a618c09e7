/*
 * Gson target for an organisation profile reply: status code, message and maintenance notice, then
 * the organisation's logo URL and file name, its name, number and display name, business type as
 * both ID and label, address, city, contact number, post code, country ID and email, plus the full
 * list of business types under AllBusinessType. The selected BusinessTypeID and the
 * AllBusinessType list arrive in one reply, but this class does not check that the ID appears in
 * the list. Every setter stores its argument unchanged.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.AllBusinessTypeModel;

import java.util.List;

public class OrganisationDetailResponse {

    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    /**
     * Primitive int, so an absent code reads as 0.
     */
    @SerializedName("code")
    @Expose
    private int code;


    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Logo URL and logo file name are separate keys; neither is derived from the other here.
     */
    @SerializedName("OrganisationLogoImageUrl")
    @Expose
    private String OrganisationLogoImageUrl;

    @SerializedName("OrganisationLogoImageName")
    @Expose
    private String OrganisationLogoImageName;

    /**
     * Three names arrive under OrganisationName, OrganisationNumber and OrganisationDisplayName
     * and are stored side by side with no fallback between them.
     */
    @SerializedName("OrganisationName")
    @Expose
    private String OrganisationName;

    @SerializedName("OrganisationNumber")
    @Expose
    private String OrganisationNumber;

    @SerializedName("OrganisationDisplayName")
    @Expose
    private String OrganisationDisplayName;

    /**
     * Boxed Integer, unlike CountryID below, so an absent business type is null while an absent
     * country is 0.
     */
    @SerializedName("BusinessTypeID")
    @Expose
    private Integer BusinessTypeID;

    /**
     * Label text for the type, sent alongside BusinessTypeID; this class does not keep the two in
     * step.
     */
    @SerializedName("BusinessType")
    @Expose
    private String BusinessType;

    @SerializedName("Address")
    @Expose
    private String Address;

    @SerializedName("City")
    @Expose
    private String City;

    /**
     * Contact number and post code are text, so leading zeros and letters are kept as sent.
     */
    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;

    @SerializedName("PostCode")
    @Expose
    private String PostCode;

    /**
     * Declared int, so a missing CountryID becomes 0.
     */
    @SerializedName("CountryID")
    @Expose
    private int CountryID;

    @SerializedName("Email")
    @Expose
    private String Email;

    /**
     * Starts null and stays null when AllBusinessType is absent.
     */
    @SerializedName("AllBusinessType")
    @Expose
    private List<AllBusinessTypeModel> AllBusinessType = null;


    public Integer getBusinessTypeID() {
        return BusinessTypeID;
    }

    public void setBusinessTypeID(Integer businessTypeID) {
        BusinessTypeID = businessTypeID;
    }

    public List<AllBusinessTypeModel> getAllBusinessType() {
        return AllBusinessType;
    }

    public void setAllBusinessType(List<AllBusinessTypeModel> allBusinessType) {
        AllBusinessType = allBusinessType;
    }

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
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

    public String getOrganisationLogoImageUrl() {
        return OrganisationLogoImageUrl;
    }

    public void setOrganisationLogoImageUrl(String organisationLogoImageUrl) {
        OrganisationLogoImageUrl = organisationLogoImageUrl;
    }

    public String getOrganisationLogoImageName() {
        return OrganisationLogoImageName;
    }

    public void setOrganisationLogoImageName(String organisationLogoImageName) {
        OrganisationLogoImageName = organisationLogoImageName;
    }

    public String getOrganisationName() {
        return OrganisationName;
    }

    public void setOrganisationName(String organisationName) {
        OrganisationName = organisationName;
    }

    public String getOrganisationNumber() {
        return OrganisationNumber;
    }

    public void setOrganisationNumber(String organisationNumber) {
        OrganisationNumber = organisationNumber;
    }

    public String getOrganisationDisplayName() {
        return OrganisationDisplayName;
    }

    public void setOrganisationDisplayName(String organisationDisplayName) {
        OrganisationDisplayName = organisationDisplayName;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String businessType) {
        BusinessType = businessType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }
}
