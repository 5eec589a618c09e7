/*
 * Holds an offer's title and stamp count for Gson, set through the constructor or the setters. The
 * stamp count is kept as a String, exactly as given.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddStampOfferModel {

    @Expose
    @SerializedName("offerTitle")
    String offerTitle;
    @Expose
    @SerializedName("offerStamps")
    String offerStamps;

    /**
     * Only constructor, so instances built in code must supply both values; either may be null.
     */
    public AddStampOfferModel(String offerTitle, String offerStamps) {
        this.offerTitle = offerTitle;
        this.offerStamps = offerStamps;
    }


    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferStamps() {
        return offerStamps;
    }

    public void setOfferStamps(String offerStamps) {
        this.offerStamps = offerStamps;
    }
}
