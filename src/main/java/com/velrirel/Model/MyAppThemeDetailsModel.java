/*
 * Holds an app's theme as parsed by Gson: two theme colours and a gradient direction, two
 * background colours and a gradient direction, a font colour and a background image URL. It also
 * carries two multi-colour flags, an active flag, the app ID, the logo URL and the organisation
 * ID. Each field is bound to its JSON key by @SerializedName, and the accessors read and write
 * fields with no checks. Field names mix capitalised and lower camel case forms, but only the
 * annotation strings decide the JSON keys.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field changes
 * the derived stream version.
 */
public class MyAppThemeDetailsModel implements Serializable {

    @SerializedName("ThemeColor1")
    @Expose
    private String ThemeColor1;
    @SerializedName("ThemeColor2")
    @Expose
    private String ThemeColor2;
    @SerializedName("ThemeColorGradientDirection")
    @Expose
    private Integer ThemeColorGradientDirection;
    @SerializedName("BackgroundColor1")
    @Expose
    private String BackgroundColor1;
    @SerializedName("BackgroundColor2")
    @Expose
    private String BackgroundColor2;
    @SerializedName("BackgroundColorGradientDirection")
    @Expose
    private Integer BackgroundColorGradientDirection;
    @SerializedName("FontColor")
    @Expose
    private String FontColor;
    @SerializedName("BackgroundImageURL")
    @Expose
    private String BackgroundImageURL;
    /**
     * IsMultiThemeColor and IsMultiBackgroundColor are primitive int, so a key missing from the
     * JSON leaves them 0 and their getters never return null. Gson always writes them out, even as
     * 0, whereas null boxed fields are left out under its default settings.
     */
    @SerializedName("IsMultiThemeColor")
    @Expose
    private int IsMultiThemeColor;
    @SerializedName("IsMultiBackgroundColor")
    @Expose
    private int IsMultiBackgroundColor;
    /**
     * From here the field names switch to lower camel case, so these setters need this. to tell
     * each field apart from its same-named parameter.
     */
    @SerializedName("IsActive")
    @Expose
    private Integer isActive;
    @SerializedName("MyAppID")
    @Expose
    private Integer myAppID;
    @SerializedName("MyAppLogoURL")
    @Expose
    private String myAppLogoURL;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;

    public String getBackgroundColor1() {
        return BackgroundColor1;
    }

    /**
     * The setters for the capitalised fields assign without this. because each parameter differs
     * from its field only in case.
     */
    public void setBackgroundColor1(String backgroundColor1) {
        BackgroundColor1 = backgroundColor1;
    }

    public String getBackgroundColor2() {
        return BackgroundColor2;
    }

    public void setBackgroundColor2(String backgroundColor2) {
        BackgroundColor2 = backgroundColor2;
    }

    public Integer getBackgroundColorGradientDirection() {
        return BackgroundColorGradientDirection;
    }

    public void setBackgroundColorGradientDirection(Integer backgroundColorGradientDirection) {
        BackgroundColorGradientDirection = backgroundColorGradientDirection;
    }

    public String getBackgroundImageURL() {
        return BackgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        BackgroundImageURL = backgroundImageURL;
    }

    public String getFontColor() {
        return FontColor;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public String getThemeColor1() {
        return ThemeColor1;
    }

    public void setThemeColor1(String themeColor1) {
        ThemeColor1 = themeColor1;
    }

    public String getThemeColor2() {
        return ThemeColor2;
    }

    public void setThemeColor2(String themeColor2) {
        ThemeColor2 = themeColor2;
    }

    public Integer getThemeColorGradientDirection() {
        return ThemeColorGradientDirection;
    }

    public void setThemeColorGradientDirection(Integer themeColorGradientDirection) {
        ThemeColorGradientDirection = themeColorGradientDirection;
    }

    /**
     * Returns a primitive int, so callers can compare it directly without a null check. A result
     * of 0, however, cannot tell an explicit 0 from an absent key.
     */
    public int getIsMultiThemeColor() {
        return IsMultiThemeColor;
    }

    public void setIsMultiThemeColor(int isMultiThemeColor) {
        IsMultiThemeColor = isMultiThemeColor;
    }

    public int getIsMultiBackgroundColor() {
        return IsMultiBackgroundColor;
    }

    public void setIsMultiBackgroundColor(int isMultiBackgroundColor) {
        IsMultiBackgroundColor = isMultiBackgroundColor;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getMyAppID() {
        return myAppID;
    }

    public void setMyAppID(Integer myAppID) {
        this.myAppID = myAppID;
    }

    public String getMyAppLogoURL() {
        return myAppLogoURL;
    }

    public void setMyAppLogoURL(String myAppLogoURL) {
        this.myAppLogoURL = myAppLogoURL;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }
}
