/*
 * Describes one stamp card: its ID and name, stamp count, image URLs and colours for empty and
 * filled stamps, terms, creation time, an expiry duration with a type code, and the list of
 * StampOfferModel offers attached to it. Gson reads each field from its JSON key, or code can
 * build a card through the all-fields constructor. After that, the getters and setters read or
 * replace single fields. Unlike the other models here that implement Serializable, this class does
 * not, and its fields are package-private, so classes in the same package can reach them without
 * the accessors.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StampCardListModel {
    /**
     * OfferCardID, NumberOfStamps and ExpiryDurationType are primitive ints, so a missing JSON key
     * leaves 0 rather than null, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("OfferCardID")
    int OfferCardID;
    @Expose
    @SerializedName("OfferCardName")
    String OfferCardName;
    @Expose
    @SerializedName("NumberOfStamps")
    int NumberOfStamps;
    @Expose
    @SerializedName("DefaultStampImageUrl")
    String DefaultStampImageUrl;
    @Expose
    @SerializedName("FilledStampImageUrl")
    String FilledStampImageUrl;
    @Expose
    @SerializedName("Tnc")
    String Tnc;
    @Expose
    @SerializedName("CreatedOn")
    String CreatedOn;
    /**
     * ExpiryDuration is text while its type code is an int. The two are stored separately, and
     * this class never combines them into a date.
     */
    @Expose
    @SerializedName("ExpiryDuration")
    String ExpiryDuration;
    @Expose
    @SerializedName("ExpiryDurationType")
    int ExpiryDurationType;
    /**
     * offers holds the list reference it is given, and the getter returns that same list, so
     * adding to it changes this card. It is null when the JSON lacks the key.
     */
    @Expose
    @SerializedName("offers")
    ArrayList<StampOfferModel> offers;

    @Expose
    @SerializedName("StampImage")
    String StampImage;

    @Expose
    @SerializedName("BackgroundColor")
    String BackgroundColor;

    @Expose
    @SerializedName("EmptyStampBackgroundColor")
    String EmptyStampBackgroundColor;

    @Expose
    @SerializedName("FilledStampBackgroundColor")
    String FilledStampBackgroundColor;


    /**
     * Copies each argument into its field in parameter order, storing the offers list by reference
     * rather than copying it. Because there is no no-argument constructor, Gson may create
     * instances without calling this one, leaving unset fields at 0 or null.
     */
    public StampCardListModel(int offerCardID, String offerCardName, int numberOfStamps, String defaultStampImageUrl, String filledStampImageUrl, String tnc, String createdOn, String expiryDuration, int expiryDurationType, ArrayList<StampOfferModel> offers, String stampImage, String backgroundColor, String emptyStampBackgroundColor, String filledStampBackgroundColor) {
        OfferCardID = offerCardID;
        OfferCardName = offerCardName;
        NumberOfStamps = numberOfStamps;
        DefaultStampImageUrl = defaultStampImageUrl;
        FilledStampImageUrl = filledStampImageUrl;
        Tnc = tnc;
        CreatedOn = createdOn;
        ExpiryDuration = expiryDuration;
        ExpiryDurationType = expiryDurationType;
        this.offers = offers;
        StampImage = stampImage;
        BackgroundColor = backgroundColor;
        EmptyStampBackgroundColor = emptyStampBackgroundColor;
        FilledStampBackgroundColor = filledStampBackgroundColor;
    }

    public int getOfferCardID() {
        return OfferCardID;
    }

    /**
     * These setters assign without this. because the capitalised fields differ from the lower-case
     * parameters.
     */
    public void setOfferCardID(int offerCardID) {
        OfferCardID = offerCardID;
    }

    public String getOfferCardName() {
        return OfferCardName;
    }

    public void setOfferCardName(String offerCardName) {
        OfferCardName = offerCardName;
    }

    public int getNumberOfStamps() {
        return NumberOfStamps;
    }

    public void setNumberOfStamps(int numberOfStamps) {
        NumberOfStamps = numberOfStamps;
    }

    public String getDefaultStampImageUrl() {
        return DefaultStampImageUrl;
    }

    public void setDefaultStampImageUrl(String defaultStampImageUrl) {
        DefaultStampImageUrl = defaultStampImageUrl;
    }

    public String getFilledStampImageUrl() {
        return FilledStampImageUrl;
    }

    public void setFilledStampImageUrl(String filledStampImageUrl) {
        FilledStampImageUrl = filledStampImageUrl;
    }

    public String getTnc() {
        return Tnc;
    }

    public void setTnc(String tnc) {
        Tnc = tnc;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public ArrayList<StampOfferModel> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<StampOfferModel> offers) {
        this.offers = offers;
    }


    public String getExpiryDuration() {
        return ExpiryDuration;
    }

    public void setExpiryDuration(String expiryDuration) {
        ExpiryDuration = expiryDuration;
    }

    public int getExpiryDurationType() {
        return ExpiryDurationType;
    }

    public void setExpiryDurationType(int expiryDurationType) {
        ExpiryDurationType = expiryDurationType;
    }

    public String getStampImage() {
        return StampImage;
    }

    public void setStampImage(String stampImage) {
        StampImage = stampImage;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getEmptyStampBackgroundColor() {
        return EmptyStampBackgroundColor;
    }

    public void setEmptyStampBackgroundColor(String emptyStampBackgroundColor) {
        EmptyStampBackgroundColor = emptyStampBackgroundColor;
    }

    public String getFilledStampBackgroundColor() {
        return FilledStampBackgroundColor;
    }

    public void setFilledStampBackgroundColor(String filledStampBackgroundColor) {
        FilledStampBackgroundColor = filledStampBackgroundColor;
    }
}
