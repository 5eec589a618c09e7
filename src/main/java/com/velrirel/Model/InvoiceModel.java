/*
 * Holds one invoice entry parsed by Gson from the keys InvoiceID, InvoiceDate, InvoiceAmount and
 * InvoiceStatus, with plain getters and setters; it is not Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceModel {

    /**
     * All numeric fields are primitive int, so a missing key reads as 0 rather than null, and Gson
     * rejects a fractional value such as 12.5 for them.
     */
    @SerializedName("InvoiceID")
    @Expose
    private int InvoiceID;
    @SerializedName("InvoiceDate")
    @Expose
    private String InvoiceDate;
    @SerializedName("InvoiceAmount")
    @Expose
    private int InvoiceAmount;
    @SerializedName("InvoiceStatus")
    @Expose
    private int InvoiceStatus;

    public int getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(int invoiceID) {
        InvoiceID = invoiceID;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public int getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(int invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public int getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }
}
