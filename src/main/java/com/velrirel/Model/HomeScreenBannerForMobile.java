/*
 * Carries the same four JSON keys as HomeScreenBannerForEmail, filled by Gson and read back
 * through plain getters and setters, and can be passed whole through Java serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeScreenBannerForMobile  implements Serializable {
    /**
     * showBanner and actionType are Integer, not int, so a key missing from the JSON leaves null;
     * compare them with equals on a boxed value rather than unboxing to int, which throws on null.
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
