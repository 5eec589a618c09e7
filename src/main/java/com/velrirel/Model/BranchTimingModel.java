/*
 * One weekday's opening hours as Gson reads them from JSON. The open and close times stay as raw
 * strings and are not parsed here; day and the active flag are plain ints, so a missing key reads
 * as 0.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchTimingModel {
    @SerializedName("Day")
    @Expose
    private int day;

    @SerializedName("OpenTime")
    @Expose
    private String openTime;

    @SerializedName("CloseTime")
    @Expose
    private String closeTime;

    @SerializedName("IsActive")
    @Expose
    private int isActive;

    public int getDay() {
        return day;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public int getIsActive() {
        return isActive;
    }

}
