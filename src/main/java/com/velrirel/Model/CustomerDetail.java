/*
 * Small Serializable holder for a customer's contact number, name and phone-number pattern as sent
 * in JSON.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDetail implements Serializable {
    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;
    /**
     * This field is package-private, so same-package code can reach it without the accessors.
     */
    @SerializedName("NumberRegularExpression")
    @Expose
    String NumberRegularExpression;
    /**
     * Read from the key "CustomerName" but stored and exposed as ContactName through
     * getContactName and setContactName.
     */
    @SerializedName("CustomerName")
    @Expose
    private String ContactName;

    public String getNumberRegularExpression() {
        return NumberRegularExpression;
    }

    public void setNumberRegularExpression(String numberRegularExpression) {
        NumberRegularExpression = numberRegularExpression;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }
}
