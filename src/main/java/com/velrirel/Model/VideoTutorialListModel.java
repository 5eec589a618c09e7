/*
 * Read-only tutorial entry that Gson parses: a title, a thumbnail URL and a video URL, all kept as
 * plain strings with no checks.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoTutorialListModel {
    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("ThumbnailUrl")
    @Expose
    private String thumbnailUrl;

    @SerializedName("Url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

}
