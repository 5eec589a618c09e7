/*
 * Holds one server reply carrying a status code, a message, a maintenance message and a list of
 * report entries, filled by Gson from the JSON key named in each annotation.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.ReportModel;

import java.util.List;

public class ReportsResponse {

    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Read from the key "reports", not from the field's name; if that key is absent or null the
     * list stays null, so callers must check before iterating.
     */
    @SerializedName("reports")
    @Expose
    private List<ReportModel> reportslist;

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

    public List<ReportModel> getReportslist() {
        return reportslist;
    }

    public void setReportslist(List<ReportModel> reportslist) {
        this.reportslist = reportslist;
    }
}
