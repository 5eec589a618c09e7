/*
 * Holds the same four banner keys as the per-channel banner classes, filled by Gson, but with
 * package-private fields and without Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeScreenBannerModel {

    /**
     * The initializer makes showBanner 0 for an instance built with new, and also for Gson, which
     * runs the implicit no-arg constructor, when the JSON has no showBanner key; actionType has no
     * such default and stays null.
     */
    @SerializedName("showBanner")
    @Expose
    Integer showBanner=0;

    @SerializedName("bannerMessage")
    @Expose
    String bannerMessage;

    @SerializedName("buttonTitle")
    @Expose
    String buttonTitle;

    @SerializedName("actionType")
    @Expose
    Integer actionType;

    public Integer getShowBanner() {
        return showBanner;
    }

    public void setShowBanner(Integer showBanner) {
        this.showBanner = showBanner;
    }

    public String getBannerMessage() {
        return bannerMessage;
    }

    public void setBannerMessage(String bannerMessage) {
        this.bannerMessage = bannerMessage;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }
}
