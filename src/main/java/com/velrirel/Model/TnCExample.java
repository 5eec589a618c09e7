/*
 * Read-only titled text block that Gson parses from "ID", "Title" and "Text"; the int ID reads as
 * 0 if its key is missing.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TnCExample {
    @SerializedName("ID")
    @Expose
    private int ID;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Text")
    @Expose
    private String text;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

}
