/*
 * Carries three string values of a report entry, filled by Gson from the JSON keys redeem,
 * new_stamps and value, with plain accessors and no conversion.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportModel {
    @Expose
    @SerializedName("redeem")
    private String redeem;
    @Expose
    @SerializedName("new_stamps")
    private String newStamps;
    /**
     * The hours field is bound to the JSON key value, so getHours and setHours read and write
     * whatever arrives under that key.
     */
    @Expose
    @SerializedName("value")
    private String hours;

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getNewStamps() {
        return newStamps;
    }

    public void setNewStamps(String newStamps) {
        this.newStamps = newStamps;
    }

    public String getRedeem() {
        return redeem;
    }

    public void setRedeem(String redeem) {
        this.redeem = redeem;
    }
}
