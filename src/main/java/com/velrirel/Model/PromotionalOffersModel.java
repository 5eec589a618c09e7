/*
 * Holds one promotional offer as Gson maps it from JSON: its ID, title, image, terms, start and
 * end dates, a publish-to-all flag, a redirect URL and country IDs. The two numeric fields are
 * primitive ints, so a missing key leaves them at 0 instead of null, and a missing key cannot be
 * told apart from an explicit 0. Dates and country IDs stay as Strings, with no parsing here.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields are package-private, so classes in com.velrirel.Model can read or change them
 * without the accessors. This class is also not Serializable.
 */
public class PromotionalOffersModel {
    @SerializedName("PromotionalOfferID")
    @Expose
    int PromotionalOfferID;

    @SerializedName("Title")
    @Expose
    String Title;

    @SerializedName("Image")
    @Expose
    String Image;

    /**
     * The key is spelled Tnc here, unlike TnC in PointsToCouponModel.
     */
    @SerializedName("Tnc")
    @Expose
    String Tnc;

    @SerializedName("StartDate")
    @Expose
    String StartDate;

    @SerializedName("EndDate")
    @Expose
    String EndDate;

    /**
     * An int flag rather than a boolean; which values mean published to all is decided by the code
     * that reads it.
     */
    @SerializedName("PublishToAll")
    @Expose
    int PublishToAll;

    @SerializedName("RedirectURL")
    @Expose
    String RedirectURL;

    /**
     * One String holds all the country IDs; splitting it into separate IDs is left to the code
     * that reads it.
     */
    @SerializedName("CountryIDs")
    @Expose
    String CountryIDs;

    public int getPromotionalOfferID() {
        return PromotionalOfferID;
    }

    public void setPromotionalOfferID(int promotionalOfferID) {
        PromotionalOfferID = promotionalOfferID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTnc() {
        return Tnc;
    }

    public void setTnc(String tnc) {
        Tnc = tnc;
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

    public int getPublishToAll() {
        return PublishToAll;
    }

    public void setPublishToAll(int publishToAll) {
        PublishToAll = publishToAll;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public String getCountryIDs() {
        return CountryIDs;
    }

    public void setCountryIDs(String countryIDs) {
        CountryIDs = countryIDs;
    }
}
