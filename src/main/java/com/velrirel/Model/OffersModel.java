/*
 * Holds one offer parsed by Gson with every field as a String, including the ID and the stamp
 * count. Two fields have names that differ from their JSON keys, so the accessor names alone do
 * not show which key fills them.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffersModel {

    @SerializedName("OfferID")
    @Expose
    private String OfferID;

    /**
     * Filled from the JSON key Stamps, not RequiredStamps. A numeric value such as 10 arrives as
     * the string "10", so it must be parsed before any arithmetic. Integer.parseInt throws on null
     * or non-numeric text.
     */
    @SerializedName("Stamps")
    @Expose
    private String RequiredStamps;

    @SerializedName("OfferName")
    @Expose
    private String OfferName;
    @SerializedName("StartDate")
    @Expose
    private String StartDate;
    @SerializedName("EndDate")
    @Expose
    private String EndDate;
    /**
     * Filled from the key Tnc; getTermsAndConditions returns that text.
     */
    @SerializedName("Tnc")
    @Expose
    private String TermsAndConditions;

    public String getRequiredStamps() {
        return RequiredStamps;
    }

    public void setRequiredStamps(String requiredStamps) {
        RequiredStamps = requiredStamps;
    }

    public String getOfferID() {
        return OfferID;
    }

    /**
     * The parameter shares the field's exact name, so this. is required. Without it the assignment
     * would only overwrite the parameter.
     */
    public void setOfferID(String OfferID) {
        this.OfferID = OfferID;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String OfferName) {
        this.OfferName = OfferName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getTermsAndConditions() {
        return TermsAndConditions;
    }

    public void setTermsAndConditions(String TermsAndConditions) {
        this.TermsAndConditions = TermsAndConditions;
    }

}
