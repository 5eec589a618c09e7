/*
 * Read-only saved schedule alert that Gson parses: id, title, description and a date-time string.
 * It is Serializable, since an Integer and Strings need nothing more.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavedScheduleAlertDetailsModel implements Serializable {
    @SerializedName("ScheduleID")
    @Expose
    private Integer scheduleID;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * The date and the time come as one string and are not parsed here.
     */
    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    public Integer getScheduleID() {
        return scheduleID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDateTime() {
        return dateTime;
    }

}
