/*
 * Holds one offer as parsed by Gson: ID, name, start and end dates, terms text and stamp count,
 * each bound to its JSON key. The fields have package-private access, so any class in
 * com.velrirel.Model can read or change them directly, bypassing the accessors.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Does not implement Serializable, so instances cannot go through Java object serialization as the
 * Serializable models in this package can.
 */
public class NormalOfferModel {

    /**
     * OfferID and Stamps are primitive int, so a missing key leaves 0. StartDate and EndDate are
     * kept as raw strings, and this class does no date parsing.
     */
    @SerializedName("OfferID")
    @Expose
    int OfferID;
    @SerializedName("OfferName")
    @Expose
    String OfferName;
    @SerializedName("StartDate")
    @Expose
    String StartDate;
    @SerializedName("EndDate")
    @Expose
    String EndDate;
    @SerializedName("Tnc")
    @Expose
    String Tnc;
    @SerializedName("Stamps")
    @Expose
    int Stamps;

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTnc() {
        return Tnc;
    }

    public void setTnc(String tnc) {
        Tnc = tnc;
    }

    public int getStamps() {
        return Stamps;
    }

    public void setStamps(int stamps) {
        Stamps = stamps;
    }
}
