/*
 * Holds ten contact-preference values for a card, five general channels and five marketing
 * channels, each mapped to and from JSON by Gson under its @SerializedName key. All ten are
 * primitive int fields with package access. A key absent from the JSON therefore leaves 0, and
 * code in com.velrirel.Model can bypass the accessors. The class does not implement Serializable,
 * unlike CardModel, so a non-null instance cannot be written through Java serialization, whether
 * on its own or as a field of a Serializable object.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardPreferenceDetailsModel {

    @SerializedName("GeneralEmail")
    @Expose
    int GeneralEmail;
    /**
     * The general key is "GeneralNotification" while the matching marketing key is
     * "MarketingMobileNotification". The two names do not line up, so each must be spelt exactly
     * as written.
     */
    @SerializedName("GeneralNotification")
    @Expose
    int GeneralNotification;
    @SerializedName("GeneralPhoneCall")
    @Expose
    int GeneralPhoneCall;
    @SerializedName("GeneralSMS")
    @Expose
    int GeneralSMS;
    @SerializedName("GeneralChat")
    @Expose
    int GeneralChat;


    /**
     * The marketing group mirrors the general group channel for channel: email, notification,
     * phone call, SMS and chat.
     */
    @SerializedName("MarketingEmail")
    @Expose
    int MarketingEmail;
    @SerializedName("MarketingMobileNotification")
    @Expose
    int MarketingMobileNotification;
    @SerializedName("MarketingPhoneCall")
    @Expose
    int MarketingPhoneCall;
    @SerializedName("MarketingSMS")
    @Expose
    int MarketingSMS;
    @SerializedName("MarketingChat")
    @Expose
    int MarketingChat;

    public int getGeneralEmail() {
        return GeneralEmail;
    }

    public void setGeneralEmail(int generalEmail) {
        GeneralEmail = generalEmail;
    }

    public int getGeneralNotification() {
        return GeneralNotification;
    }

    public void setGeneralNotification(int generalNotification) {
        GeneralNotification = generalNotification;
    }

    public int getGeneralPhoneCall() {
        return GeneralPhoneCall;
    }

    public void setGeneralPhoneCall(int generalPhoneCall) {
        GeneralPhoneCall = generalPhoneCall;
    }

    public int getGeneralSMS() {
        return GeneralSMS;
    }

    public void setGeneralSMS(int generalSMS) {
        GeneralSMS = generalSMS;
    }

    public int getMarketingEmail() {
        return MarketingEmail;
    }

    public void setMarketingEmail(int marketingEmail) {
        MarketingEmail = marketingEmail;
    }

    public int getMarketingMobileNotification() {
        return MarketingMobileNotification;
    }

    public void setMarketingMobileNotification(int marketingMobileNotification) {
        MarketingMobileNotification = marketingMobileNotification;
    }

    public int getMarketingPhoneCall() {
        return MarketingPhoneCall;
    }

    public void setMarketingPhoneCall(int marketingPhoneCall) {
        MarketingPhoneCall = marketingPhoneCall;
    }

    public int getMarketingSMS() {
        return MarketingSMS;
    }

    public void setMarketingSMS(int marketingSMS) {
        MarketingSMS = marketingSMS;
    }

    /**
     * The GeneralChat and MarketingChat accessors come after the others but map to the fields
     * declared with their groups above.
     */
    public int getGeneralChat() {
        return GeneralChat;
    }

    public void setGeneralChat(int generalChat) {
        GeneralChat = generalChat;
    }

    public int getMarketingChat() {
        return MarketingChat;
    }

    public void setMarketingChat(int marketingChat) {
        MarketingChat = marketingChat;
    }


}
