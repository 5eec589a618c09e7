/*
 * Gson target for an invoice list reply: code, message and maintenance notice, plus InvoiceModel
 * entries read from the invoices key into invoiceslist.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.InvoiceModel;

import java.util.List;

public class InvoiceResponse {

    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    /**
     * Boxed Integer; null when the reply omits code.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;


    /**
     * Starts null and stays null when invoices is absent, so a missing list and an empty JSON
     * array give different values here.
     */
    @SerializedName("invoices")
    @Expose
    private List<InvoiceModel> invoiceslist = null;


    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InvoiceModel> getInvoiceslist() {
        return invoiceslist;
    }

    public void setInvoiceslist(List<InvoiceModel> invoiceslist) {
        this.invoiceslist = invoiceslist;
    }
}
