/*
 * Offer id and name, filled either by Gson or through the setters.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferModel {
    @SerializedName("OfferID")
    @Expose
    private int offerID;

    @SerializedName("OfferName")
    @Expose
    private String offerName;

    public int getOfferID() {
        return offerID;
    }

    public void setOfferID(int offerID) {
        this.offerID = offerID;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    /**
     * Returns the bare name, so a widget that renders items with toString shows it; returns null
     * if no name was ever set.
     */
    @Override
    public String toString() {
        return offerName;
    }
}
