/*
 * Holds a banner description that Gson parses from the JSON keys showBanner, bannerMessage,
 * buttonTitle and actionType, exposed through getters and setters. The two flags are boxed
 * Integers, so an absent key reads back as null rather than 0, and unboxing that null into an int
 * throws a NullPointerException.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeScreenBannerForEmail  implements Serializable {
    /**
     * Unlike HomeScreenBannerModel, showBanner gets no default value here.
     */
    @SerializedName("showBanner")
    @Expose
    private Integer showBanner;
    @SerializedName("bannerMessage")
    @Expose
    private String bannerMessage;
    @SerializedName("buttonTitle")
    @Expose
    private String buttonTitle;
    @SerializedName("actionType")
    @Expose
    private Integer actionType;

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
