/*
 * Carries one organisation's switches for each way of identifying a customer: profile number,
 * mobile number, email, unique number and QR code. Each switch is a boxed Integer read from JSON
 * by Gson. The class implements Serializable, and since it declares no serialVersionUID, the JVM
 * derives one from the class shape. Adding or removing fields therefore stops older serialized
 * copies from being read back.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateNewCustomerOptionsModel implements Serializable {
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    /**
     * All the flags are boxed Integers, so an absent key or a JSON null leaves null. Unboxing one
     * into an int, or comparing it with == against a primitive, then throws NullPointerException,
     * so callers should check for null first.
     */
    @SerializedName("ShowOptionUsingProfileNumber")
    @Expose
    private Integer showOptionUsingProfileNumber;
    @SerializedName("ShowOptionUsingMobileNumber")
    @Expose
    private Integer showOptionUsingMobileNumber;
    @SerializedName("ShowOptionUsingEmail")
    @Expose
    private Integer showOptionUsingEmail;
    @SerializedName("ShowOptionUsingUniqueNumber")
    @Expose
    private Integer showOptionUsingUniqueNumber;
    @SerializedName("ShowOptionUsingQRCode")
    @Expose
    private Integer showOptionUsingQRCode;

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getShowOptionUsingProfileNumber() {
        return showOptionUsingProfileNumber;
    }

    public void setShowOptionUsingProfileNumber(Integer showOptionUsingProfileNumber) {
        this.showOptionUsingProfileNumber = showOptionUsingProfileNumber;
    }

    public Integer getShowOptionUsingMobileNumber() {
        return showOptionUsingMobileNumber;
    }

    public void setShowOptionUsingMobileNumber(Integer showOptionUsingMobileNumber) {
        this.showOptionUsingMobileNumber = showOptionUsingMobileNumber;
    }

    public Integer getShowOptionUsingEmail() {
        return showOptionUsingEmail;
    }

    public void setShowOptionUsingEmail(Integer showOptionUsingEmail) {
        this.showOptionUsingEmail = showOptionUsingEmail;
    }

    public Integer getShowOptionUsingUniqueNumber() {
        return showOptionUsingUniqueNumber;
    }

    public void setShowOptionUsingUniqueNumber(Integer showOptionUsingUniqueNumber) {
        this.showOptionUsingUniqueNumber = showOptionUsingUniqueNumber;
    }

    public Integer getShowOptionUsingQRCode() {
        return showOptionUsingQRCode;
    }

    public void setShowOptionUsingQRCode(Integer showOptionUsingQRCode) {
        this.showOptionUsingQRCode = showOptionUsingQRCode;
    }
}
