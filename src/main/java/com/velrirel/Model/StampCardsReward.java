/*
 * Holds one stamp card with its reward and expiry details, decoded by Gson from the JSON keys
 * named in each @SerializedName. It implements Serializable, so an instance can be written whole
 * by Java serialization. It has IsExpired, ExpiryDuration and ExpiryDurationType, which
 * StampCardsRedeem lacks. Its accessors only store and return values; nothing is parsed or
 * checked.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes older serialized forms fail to load with InvalidClassException. Java
 * serialization also needs every object reachable from the lists, such as CardOffersModel and
 * InvoiceAttachmentModel elements, to be Serializable, or writing throws NotSerializableException.
 */
public class StampCardsReward implements Serializable {

    @Expose
    @SerializedName("OfferCardUserID")
    private Integer OfferCardUserID;

    @Expose
    @SerializedName("OfferCardID")
    private Integer OfferCardID;

    @Expose
    @SerializedName("OfferCardName")
    private String OfferCardName;

    /**
     * Primitive int with package access: a missing key reads as 0, and nothing here turns the
     * value into a boolean; it is returned exactly as sent.
     */
    @Expose
    @SerializedName("IsExpired")
    int IsExpired;

    /**
     * Kept as the JSON string. IsExpired is a separate field, and nothing in this class keeps the
     * two consistent.
     */
    @Expose
    @SerializedName("ExpiryDate")
    private String ExpiryDate;

    /**
     * Boxed Integer that is null when the key is missing, so unboxing it, for example to compare
     * it with NumberOfStamps, throws NullPointerException unless checked first.
     */
    @Expose
    @SerializedName("TotalNumberOfStampsRequired")
    private Integer TotalNumberOfStampsRequired;

    @Expose
    @SerializedName("NumberOfStamps")
    private int NumberOfStamps;

    /**
     * These two values arrive as Strings while NumberOfStamps is an int; parse them before doing
     * arithmetic, and expect NumberFormatException on non-numeric text.
     */
    @Expose
    @SerializedName("RedeemedStamps")
    private String RedeemedStamps;

    @Expose
    @SerializedName("RewardStamps")
    private String RewardStamps;

    @Expose
    @SerializedName("StampOfferMessage")
    private String StampOfferMessage;

    @Expose
    @SerializedName("OrganisationID")
    private Integer OrganisationID;

    @Expose
    @SerializedName("CreatedOn")
    private String CreatedOn;

    @Expose
    @SerializedName("UpdatedOn")
    private String UpdatedOn;

    @Expose
    @SerializedName("IsActive")
    private Integer IsActive;

    @Expose
    @SerializedName("IsDelete")
    private Integer IsDelete;

    /**
     * ExpiryDuration is a String and ExpiryDurationType is an int. This class never combines them
     * and gives no meaning to the numbers ExpiryDurationType can hold.
     */
    @Expose
    @SerializedName("ExpiryDuration")
    private String ExpiryDuration;

    @Expose
    @SerializedName("ExpiryDurationType")
    private int ExpiryDurationType;

    @Expose
    @SerializedName("DefaultStampImageUrl")
    private String DefaultStampImageUrl;

    @Expose
    @SerializedName("FilledStampImageUrl")
    private String FilledStampImageUrl;

    /**
     * Lists stay null when their key is absent. The getters hand back the stored list, not a copy,
     * so edits made through it change this object.
     */
    @Expose
    @SerializedName("cardoffers")
    private ArrayList<CardOffersModel> cardoffers;

    @Expose
    @SerializedName("Invoices")
    private ArrayList<InvoiceAttachmentModel> invoiceAttachmentModel;

    /**
     * These style fields are package-private, so code within com.velrirel.Model can access them
     * without the getters.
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

    public int getIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(int isExpired) {
        IsExpired = isExpired;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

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

    public ArrayList<CardOffersModel> getCardoffers() {
        return cardoffers;
    }

    public void setCardoffers(ArrayList<CardOffersModel> cardoffers) {
        this.cardoffers = cardoffers;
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

    public String getRedeemedStamps() {
        return RedeemedStamps;
    }

    public void setRedeemedStamps(String redeemedStamps) {
        RedeemedStamps = redeemedStamps;
    }

    public int getNumberOfStamps() {
        return NumberOfStamps;
    }

    public void setNumberOfStamps(int numberOfStamps) {
        NumberOfStamps = numberOfStamps;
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

    public Integer getOfferCardUserID() {
        return OfferCardUserID;
    }

    public void setOfferCardUserID(Integer offerCardUserID) {
        OfferCardUserID = offerCardUserID;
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

    /**
     * Gives access to the list filled from the JSON key "Invoices". The setter stores the
     * reference passed in, so later changes to that list show up here.
     */
    public ArrayList<InvoiceAttachmentModel> getInvoiceAttachmentModel() {
        return invoiceAttachmentModel;
    }

    public void setInvoiceAttachmentModel(ArrayList<InvoiceAttachmentModel> invoiceAttachmentModel) {
        this.invoiceAttachmentModel = invoiceAttachmentModel;
    }
}
