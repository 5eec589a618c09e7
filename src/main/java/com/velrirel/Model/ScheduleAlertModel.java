/*
 * A schedule alert parsed by Gson, with the same keys as SavedScheduleAlertDetailsModel plus
 * "CreatedOn" and "IsActive"; unlike that class, it is not Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleAlertModel {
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
     * DateTime and CreatedOn both stay raw strings.
     */
    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    /**
     * An int, so a missing key reads as 0, while the boxed ScheduleID reads as null.
     */
    @SerializedName("IsActive")
    @Expose
    private int isActive;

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

    public String getCreatedOn() {
        return createdOn;
    }

    public int getIsActive() {
        return isActive;
    }

}
