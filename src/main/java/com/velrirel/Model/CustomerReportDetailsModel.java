/*
 * Single report line pairing a customer name and card number with a visit count, filled from JSON
 * by Gson.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerReportDetailsModel {

    @SerializedName("CustomerName")
    @Expose
    String CustomerName;

    @SerializedName("CardNumber")
    @Expose
    String CardNumber;

    /**
     * Visits is a primitive int, so a record without a "Visits" key reads as 0 visits rather than
     * null.
     */
    @SerializedName("Visits")
    @Expose
    int Visits;

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public int getVisits() {
        return Visits;
    }

    public void setVisits(int visits) {
        Visits = visits;
    }
}
