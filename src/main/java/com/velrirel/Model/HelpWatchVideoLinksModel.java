/*
 * Holds a set of video link strings that Gson fills from a JSON object, one String field per JSON
 * key, each read and written through a plain getter and setter pair. Gson sets the fields directly
 * by reflection, so the accessors play no part in parsing and only serve callers afterwards. Any
 * key missing from the JSON leaves its field null, so each link must be null-checked on its own.
 * The class is Serializable, so a parsed instance can be passed whole through Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it, and older serialized copies then fail to deserialize. Every
 * field is a String, which keeps the class serializable with no further work.
 */
public class HelpWatchVideoLinksModel implements Serializable {
    @SerializedName("screen_guide_new_customer_video_url")
    @Expose
    private String screen_guide_new_customer_video_url;
    /**
     * Values are stored exactly as received, with no trimming or URL checking here, so an empty
     * string and a malformed link both pass through unchanged.
     */
    @SerializedName("screen_guide_reward_video_url")
    @Expose
    private String screen_guide_reward_video_url;
    @SerializedName("screen_guide_redeem_video_url")
    @Expose
    private String screen_guide_redeem_video_url;
    /**
     * The stamp-system and point-system offer links arrive as two separate keys; this class keeps
     * both and never chooses between them, so picking one is left to the caller.
     */
    @SerializedName("screen_guide_offers_in_stamp_system_video_url")
    @Expose
    private String screen_guide_offers_in_stamp_system_video_url;
    @SerializedName("screen_guide_offers_in_point_system_video_url")
    @Expose
    private String screen_guide_offers_in_point_system_video_url;
    @SerializedName("screen_guide_coupons_video_url")
    @Expose
    private String screen_guide_coupons_video_url;
    @SerializedName("screen_guide_messages_video_url")
    @Expose
    private String screen_guide_messages_video_url;
    @SerializedName("screen_guide_automation_video_url")
    @Expose
    private String screen_guide_automation_video_url;
    @SerializedName("screen_guide_social_media_video_url")
    @Expose
    private String screen_guide_social_media_video_url;
    @SerializedName("screen_guide_business_info_video_url")
    @Expose
    private String screen_guide_business_info_video_url;
    @SerializedName("screen_guide_my_app_video_url")
    @Expose
    private String screen_guide_my_app_video_url;
    @SerializedName("screen_guide_reports_video_url")
    @Expose
    private String screen_guide_reports_video_url;
    @SerializedName("screen_guide_help_video_url")
    @Expose
    private String screen_guide_help_video_url;
    @SerializedName("screen_guide_share_video_url")
    @Expose
    private String screen_guide_share_video_url;
    @SerializedName("screen_guide_contact_video_url")
    @Expose
    private String screen_guide_contact_video_url;
    @SerializedName("screen_guide_data_video_url")
    @Expose
    private String screen_guide_data_video_url;
    @SerializedName("screen_guide_chat_video_url")
    @Expose
    private String screen_guide_chat_video_url;
    @SerializedName("screen_guide_e_commerce_video_url")
    @Expose
    private String screen_guide_e_commerce_video_url;

    /**
     * Getters return the stored reference as is, which is null when the key was absent from the
     * JSON, so callers that open the link should check for null or empty first.
     */
    public String getScreen_guide_new_customer_video_url() {
        return screen_guide_new_customer_video_url;
    }

    /**
     * Setters write through this. because the parameter has the same name as the field and shadows
     * it; dropping the qualifier would assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setScreen_guide_new_customer_video_url(String screen_guide_new_customer_video_url) {
        this.screen_guide_new_customer_video_url = screen_guide_new_customer_video_url;
    }

    public String getScreen_guide_reward_video_url() {
        return screen_guide_reward_video_url;
    }

    public void setScreen_guide_reward_video_url(String screen_guide_reward_video_url) {
        this.screen_guide_reward_video_url = screen_guide_reward_video_url;
    }

    public String getScreen_guide_redeem_video_url() {
        return screen_guide_redeem_video_url;
    }

    public void setScreen_guide_redeem_video_url(String screen_guide_redeem_video_url) {
        this.screen_guide_redeem_video_url = screen_guide_redeem_video_url;
    }

    /**
     * Accessor names keep the underscores of the field names; because Gson reads fields rather
     * than these methods, renaming an accessor changes nothing in JSON parsing, only in the code
     * that calls it.
     */
    public String getScreen_guide_offers_in_stamp_system_video_url() {
        return screen_guide_offers_in_stamp_system_video_url;
    }

    public void setScreen_guide_offers_in_stamp_system_video_url(String screen_guide_offers_in_stamp_system_video_url) {
        this.screen_guide_offers_in_stamp_system_video_url = screen_guide_offers_in_stamp_system_video_url;
    }

    public String getScreen_guide_offers_in_point_system_video_url() {
        return screen_guide_offers_in_point_system_video_url;
    }

    public void setScreen_guide_offers_in_point_system_video_url(String screen_guide_offers_in_point_system_video_url) {
        this.screen_guide_offers_in_point_system_video_url = screen_guide_offers_in_point_system_video_url;
    }

    public String getScreen_guide_coupons_video_url() {
        return screen_guide_coupons_video_url;
    }

    public void setScreen_guide_coupons_video_url(String screen_guide_coupons_video_url) {
        this.screen_guide_coupons_video_url = screen_guide_coupons_video_url;
    }

    public String getScreen_guide_messages_video_url() {
        return screen_guide_messages_video_url;
    }

    public void setScreen_guide_messages_video_url(String screen_guide_messages_video_url) {
        this.screen_guide_messages_video_url = screen_guide_messages_video_url;
    }

    public String getScreen_guide_automation_video_url() {
        return screen_guide_automation_video_url;
    }

    public void setScreen_guide_automation_video_url(String screen_guide_automation_video_url) {
        this.screen_guide_automation_video_url = screen_guide_automation_video_url;
    }

    public String getScreen_guide_social_media_video_url() {
        return screen_guide_social_media_video_url;
    }

    public void setScreen_guide_social_media_video_url(String screen_guide_social_media_video_url) {
        this.screen_guide_social_media_video_url = screen_guide_social_media_video_url;
    }

    public String getScreen_guide_business_info_video_url() {
        return screen_guide_business_info_video_url;
    }

    public void setScreen_guide_business_info_video_url(String screen_guide_business_info_video_url) {
        this.screen_guide_business_info_video_url = screen_guide_business_info_video_url;
    }

    public String getScreen_guide_my_app_video_url() {
        return screen_guide_my_app_video_url;
    }

    public void setScreen_guide_my_app_video_url(String screen_guide_my_app_video_url) {
        this.screen_guide_my_app_video_url = screen_guide_my_app_video_url;
    }

    public String getScreen_guide_reports_video_url() {
        return screen_guide_reports_video_url;
    }

    public void setScreen_guide_reports_video_url(String screen_guide_reports_video_url) {
        this.screen_guide_reports_video_url = screen_guide_reports_video_url;
    }

    public String getScreen_guide_help_video_url() {
        return screen_guide_help_video_url;
    }

    public void setScreen_guide_help_video_url(String screen_guide_help_video_url) {
        this.screen_guide_help_video_url = screen_guide_help_video_url;
    }

    public String getScreen_guide_share_video_url() {
        return screen_guide_share_video_url;
    }

    public void setScreen_guide_share_video_url(String screen_guide_share_video_url) {
        this.screen_guide_share_video_url = screen_guide_share_video_url;
    }

    public String getScreen_guide_contact_video_url() {
        return screen_guide_contact_video_url;
    }

    public void setScreen_guide_contact_video_url(String screen_guide_contact_video_url) {
        this.screen_guide_contact_video_url = screen_guide_contact_video_url;
    }

    public String getScreen_guide_data_video_url() {
        return screen_guide_data_video_url;
    }

    public void setScreen_guide_data_video_url(String screen_guide_data_video_url) {
        this.screen_guide_data_video_url = screen_guide_data_video_url;
    }

    public String getScreen_guide_chat_video_url() {
        return screen_guide_chat_video_url;
    }

    public void setScreen_guide_chat_video_url(String screen_guide_chat_video_url) {
        this.screen_guide_chat_video_url = screen_guide_chat_video_url;
    }

    public String getScreen_guide_e_commerce_video_url() {
        return screen_guide_e_commerce_video_url;
    }

    public void setScreen_guide_e_commerce_video_url(String screen_guide_e_commerce_video_url) {
        this.screen_guide_e_commerce_video_url = screen_guide_e_commerce_video_url;
    }
}
