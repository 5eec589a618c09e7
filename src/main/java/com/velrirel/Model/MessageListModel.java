/*
 * Read-only message entry from JSON: the text under "Value" and an int under "IsUseDefault", which
 * reads as 0 if its key is absent.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageListModel {
    @SerializedName("Value")
    @Expose
    private String value;

    @SerializedName("IsUseDefault")
    @Expose
    private int isUseDefault;

    public String getValue() {
        return value;
    }

    public int getIsUseDefault() {
        return isUseDefault;
    }

}
