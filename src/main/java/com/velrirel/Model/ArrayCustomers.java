/*
 * Gson-mapped customer record with an ID, profile number, card number, name and email address. The
 * numeric fields are boxed Integers that stay null when their keys are missing.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArrayCustomers {

    @Expose
    @SerializedName("CustomerID")
    private Integer CustomerID;
    @Expose
    @SerializedName("CustomerProfileNumber")
    private String CustomerProfileNumber;
    @Expose
    @SerializedName("CustomerCardNumber")
    private Integer CustomerCardNumber;
    @Expose
    @SerializedName("CustomerName")
    private String CustomerName;
    @Expose
    @SerializedName("CustomerEmailAddress")
    private String CustomerEmailAddress;

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public String getCustomerProfileNumber() {
        return CustomerProfileNumber;
    }

    public void setCustomerProfileNumber(String customerProfileNumber) {
        CustomerProfileNumber = customerProfileNumber;
    }

    public Integer getCustomerCardNumber() {
        return CustomerCardNumber;
    }

    public void setCustomerCardNumber(Integer customerCardNumber) {
        CustomerCardNumber = customerCardNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerEmailAddress() {
        return CustomerEmailAddress;
    }

    public void setCustomerEmailAddress(String customerEmailAddress) {
        CustomerEmailAddress = customerEmailAddress;
    }

}
