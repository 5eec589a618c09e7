/*
 * Holds one invoice attachment record parsed by Gson, with String number, amount, attachment and
 * StampedOn fields and an Integer stamp count, and is Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceAttachmentModel implements Serializable {

    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;
    /**
     * InvoiceAmount is a String here, while InvoiceModel maps the same JSON key to an int, so any
     * numeric work needs an explicit parse.
     */
    @SerializedName("InvoiceAmount")
    @Expose
    private String InvoiceAmount;
    @SerializedName("InvoiceAttachment")
    @Expose
    private String InvoiceAttachment;
    @SerializedName("StampedOn")
    @Expose
    private String StampedOn;
    @SerializedName("Stamps")
    @Expose
    private Integer Stamps;


    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    /**
     * Setters assign without this. because the field names start with a capital letter and the
     * lowercase parameter does not shadow them; renaming the parameter to match the field would
     * turn the assignment into a self-assignment.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public String getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public String getInvoiceAttachment() {
        return InvoiceAttachment;
    }

    public void setInvoiceAttachment(String invoiceAttachment) {
        InvoiceAttachment = invoiceAttachment;
    }

    public String getStampedOn() {
        return StampedOn;
    }

    public void setStampedOn(String stampedOn) {
        StampedOn = stampedOn;
    }

    public Integer getStamps() {
        return Stamps;
    }

    public void setStamps(Integer stamps) {
        Stamps = stamps;
    }
}
