/*
 * Holds one stamp card as Gson decodes it from JSON. Each @SerializedName gives the exact JSON key
 * for its field, so renaming a Java field is harmless but changing a key string breaks the
 * mapping. The getters and setters only read and write fields; nothing is validated, parsed or
 * computed. Dates stay as strings in whatever format the JSON carries, and the nested lists hold
 * card offers, invoice attachments and the currently redeemable offers.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StampCardsRedeem {

    /**
     * Boxed Integer fields such as this one stay null when the JSON omits the key or sends null,
     * so unboxing one into an int throws NullPointerException; check for null first.
     */
    @Expose
    @SerializedName("OfferCardUserID")
    private Integer OfferCardUserID;

    @Expose
    @SerializedName("OfferCardID")
    private Integer OfferCardID;

    @Expose
    @SerializedName("OfferCardName")
    private String OfferCardName;

    @Expose
    @SerializedName("TotalNumberOfStampsRequired")
    private Integer TotalNumberOfStampsRequired;

    /**
     * Primitive int, unlike TotalNumberOfStampsRequired: a missing key leaves 0 instead of null,
     * so a real 0 cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("NumberOfStamps")
    private int NumberOfStamps;

    /**
     * Kept as a String although NumberOfStamps is an int, so arithmetic between them needs
     * Integer.parseInt first, which throws NumberFormatException on empty or non-numeric text.
     */
    @Expose
    @SerializedName("RedeemedStamps")
    private String RedeemedStamps;

    @Expose
    @SerializedName("RewardStamps")
    private String RewardStamps;

    /**
     * Stored exactly as received and never parsed here; comparing two cards by expiry needs the
     * caller to parse this with the format the JSON actually uses.
     */
    @Expose
    @SerializedName("ExpiryDate")
    private String ExpiryDate;

    /**
     * Primitive int, so an absent key reads as 0 days rather than null.
     */
    @Expose
    @SerializedName("UserOfferExpirydays")
    private int UserOfferExpirydays ;

    @Expose
    @SerializedName("StampOfferMessage")
    private String StampOfferMessage;

    @Expose
    @SerializedName("CurrentRedemableSubOfferTitle")
    private String CurrentRedemableSubOfferTitle;

    @Expose
    @SerializedName("OrganisationID")
    private Integer OrganisationID;

    @Expose
    @SerializedName("CreatedOn")
    private String CreatedOn;

    @Expose
    @SerializedName("UpdatedOn")
    private String UpdatedOn;

    /**
     * IsActive and IsDelete are boxed Integers rather than booleans, so they hold whatever number
     * the JSON sends, or null when the key is missing; no method here interprets them.
     */
    @Expose
    @SerializedName("IsActive")
    private Integer IsActive;

    @Expose
    @SerializedName("IsDelete")
    private Integer IsDelete;

    @Expose
    @SerializedName("DefaultStampImageUrl")
    private String DefaultStampImageUrl;

    @Expose
    @SerializedName("FilledStampImageUrl")
    private String FilledStampImageUrl;

    /**
     * Lists are null, not empty, when the JSON lacks the key, so callers iterating them must
     * null-check. The getters return the stored list itself, so changes made through the returned
     * reference alter this object.
     */
    @Expose
    @SerializedName("cardoffers")
    private ArrayList<CardOffersModel> cardoffers;

    /**
     * Filled from the JSON key "Invoices" even though the field name differs; only the key string
     * decides the mapping.
     */
    @Expose
    @SerializedName("Invoices")
    private ArrayList<InvoiceAttachmentModel> invoiceAttachmentModel;

    /**
     * These four style fields have package access instead of private, so other classes in
     * com.velrirel.Model can read or write them directly as well as through the getters.
     */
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
     * The JSON key starts lower-case, unlike most keys here, and Gson matches keys
     * case-sensitively, so a key spelled "CurrentRedeemableOffer" would leave this list null.
     */
    @Expose
    @SerializedName("currentRedeemableOffer")
    private ArrayList<CurrentRedeemableOfferModel> currentRedeemableOfferModels;

    public Integer getOfferCardID() {
        return OfferCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        OfferCardID = offerCardID;
    }

    public String getOfferCardName() {
        return OfferCardName;
    }

    public void setOfferCardName(String offerCardName) {
        OfferCardName = offerCardName;
    }

    public Integer getTotalNumberOfStampsRequired() {
        return TotalNumberOfStampsRequired;
    }

    public void setTotalNumberOfStampsRequired(Integer totalNumberOfStampsRequired) {
        TotalNumberOfStampsRequired = totalNumberOfStampsRequired;
    }

    public int getNumberOfStamps() {
        return NumberOfStamps;
    }

    public void setNumberOfStamps(int numberOfStamps) {
        NumberOfStamps = numberOfStamps;
    }

    public String getRedeemedStamps() {
        return RedeemedStamps;
    }

    public void setRedeemedStamps(String redeemedStamps) {
        RedeemedStamps = redeemedStamps;
    }

    public String getRewardStamps() {
        return RewardStamps;
    }

    public void setRewardStamps(String rewardStamps) {
        RewardStamps = rewardStamps;
    }

    public String getStampOfferMessage() {
        return StampOfferMessage;
    }

    public void setStampOfferMessage(String stampOfferMessage) {
        StampOfferMessage = stampOfferMessage;
    }

    public String getCurrentRedemableSubOfferTitle() {
        return CurrentRedemableSubOfferTitle;
    }

    public void setCurrentRedemableSubOfferTitle(String currentRedemableSubOfferTitle) {
        CurrentRedemableSubOfferTitle = currentRedemableSubOfferTitle;
    }

    public Integer getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        OrganisationID = organisationID;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public Integer getIsActive() {
        return IsActive;
    }

    public void setIsActive(Integer isActive) {
        IsActive = isActive;
    }

    public Integer getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(Integer isDelete) {
        IsDelete = isDelete;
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

    public ArrayList<CardOffersModel> getCardoffers() {
        return cardoffers;
    }

    public void setCardoffers(ArrayList<CardOffersModel> cardoffers) {
        this.cardoffers = cardoffers;
    }

    public ArrayList<CurrentRedeemableOfferModel> getCurrentRedeemableOfferModels() {
        return currentRedeemableOfferModels;
    }

    public void setCurrentRedeemableOfferModels(ArrayList<CurrentRedeemableOfferModel> currentRedeemableOfferModels) {
        this.currentRedeemableOfferModels = currentRedeemableOfferModels;
    }

    public Integer getOfferCardUserID() {
        return OfferCardUserID;
    }

    public void setOfferCardUserID(Integer offerCardUserID) {
        OfferCardUserID = offerCardUserID;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public int getUserOfferExpirydays() {
        return UserOfferExpirydays;
    }

    public void setUserOfferExpirydays(int userOfferExpirydays) {
        UserOfferExpirydays = userOfferExpirydays;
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
