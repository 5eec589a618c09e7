/*
 * Pairs an offer's id and name with an offer card's id and name, plus start and end dates, all
 * parsed by Gson.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemOffersModel {
    @SerializedName("OfferID")
    @Expose
    private Integer offerID;

    @SerializedName("OfferName")
    @Expose
    private String offerName;

    /**
     * The boxed Integer ids stay null, not 0, when their keys are missing from the JSON.
     */
    @SerializedName("OfferCardID")
    @Expose
    private Integer offerCardID;

    @SerializedName("OfferCardName")
    @Expose
    private String offerCardName;

    /**
     * The start and end dates are raw strings; nothing here parses or compares them.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;

    @SerializedName("EndDate")
    @Expose
    private String endDate;

    public Integer getOfferID() {
        return offerID;
    }

    public String getOfferName() {
        return offerName;
    }

    public Integer getOfferCardID() {
        return offerCardID;
    }

    public String getOfferCardName() {
        return offerCardName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

}
