/*
 * Holds one tag name, which Gson parses from the "TagName" key; read-only.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageTagsModel {
    @SerializedName("TagName")
    @Expose
    private String tagName;

    public String getTagName() {
        return tagName;
    }

}
