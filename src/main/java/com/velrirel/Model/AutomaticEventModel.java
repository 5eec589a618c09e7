/*
 * Read-only record that Gson fills from the JSON keys "AutomaticEventID" and "AutomaticEventName";
 * the boxed Integer id stays null, not 0, when its key is absent.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutomaticEventModel {
    @SerializedName("AutomaticEventID")
    @Expose
    private Integer automaticEventID;

    @SerializedName("AutomaticEventName")
    @Expose
    private String automaticEventName;

    public Integer getAutomaticEventID() {
        return automaticEventID;
    }

    public String getAutomaticEventName() {
        return automaticEventName;
    }

}
