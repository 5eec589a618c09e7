/*
 * Mutable timing row built through setters and serialized by Gson. The fields open and close
 * differ from their JSON keys "OpenTime" and "CloseTime", so renaming a key means editing the
 * annotations, not the fields.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One weekday row of the timing editor; saved as JSON with the keys of BranchTimingModel. */
public class OpenTimingModel {
    @SerializedName("Day")
    @Expose
    private int day;

    @SerializedName("OpenTime")
    @Expose
    private String open;

    @SerializedName("CloseTime")
    @Expose
    private String close;

    /**
     * Kept as an int, not a boolean, so it serializes as a number, as BranchTimingModel's IsActive
     * does.
     */
    @SerializedName("IsActive")
    @Expose
    private int isActive;

    public void setDay(int day) {
        this.day = day;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

}
