/*
 * Holds one JSON record of an app's preview settings: logo URLs, display flags, legal texts, theme
 * and background colours, and an active flag. Gson's @SerializedName binds each field to its JSON
 * key. The class has no logic. Gson fills the fields through the implicit no-arg constructor, and
 * callers read them through the getters. Every field is a boxed Integer or a String, so a key that
 * is missing from the JSON leaves the field null rather than zero.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so Java derives the stream version
 * from the class shape. Adding, removing or retyping a field changes that version and stops
 * earlier serialized copies from reading back. Every field type here, Integer and String, is
 * itself serializable.
 */
public class MyAppDetailsPreview implements Serializable {
    @SerializedName("MyAppID")
    @Expose
    private Integer myAppID;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    /**
     * Bound to the key RSLogoURL; the lower-case leading r of the field name plays no part in JSON
     * mapping.
     */
    @SerializedName("RSLogoURL")
    @Expose
    private String rSLogoURL;
    @SerializedName("MyAppLogoURL")
    @Expose
    private String myAppLogoURL;
    /**
     * The IsDisplay, IsAllow and IsMulti flags are Integer, not boolean. Unboxing one into an int
     * throws NullPointerException when the JSON omitted its key, so test it for null before
     * comparing it as a number.
     */
    @SerializedName("IsDisplayOrganisationLogo")
    @Expose
    private Integer isDisplayOrganisationLogo;
    @SerializedName("IsDisplayBusinessInfo")
    @Expose
    private Integer isDisplayBusinessInfo;
    @SerializedName("IsDisplaySocialMedia")
    @Expose
    private Integer isDisplaySocialMedia;
    @SerializedName("TermsAndConditionsText")
    @Expose
    private String termsAndConditionsText;
    @SerializedName("PrivacyPolicyText")
    @Expose
    private String privacyPolicyText;
    @SerializedName("IsAllowAddToAppleWallet")
    @Expose
    private Integer isAllowAddToAppleWallet;
    /**
     * The two theme colours with their gradient direction, and the matching background trio below,
     * are stored exactly as received. Nothing in this class parses the colour strings or
     * range-checks the direction number.
     */
    @SerializedName("ThemeColor1")
    @Expose
    private String themeColor1;
    @SerializedName("ThemeColor2")
    @Expose
    private String themeColor2;
    @SerializedName("ThemeColorGradientDirection")
    @Expose
    private Integer themeColorGradientDirection;
    @SerializedName("BackgroundColor1")
    @Expose
    private String backgroundColor1;
    @SerializedName("BackgroundColor2")
    @Expose
    private String backgroundColor2;
    @SerializedName("BackgroundColorGradientDirection")
    @Expose
    private Integer backgroundColorGradientDirection;
    @SerializedName("FontColor")
    @Expose
    private String fontColor;
    @SerializedName("BackgroundImageURL")
    @Expose
    private String backgroundImageURL;
    /**
     * These two flags are Integer here but primitive int in MyAppThemeDetailsModel. The same
     * missing key therefore gives null in this class and 0 in that one.
     */
    @SerializedName("IsMultiThemeColor")
    @Expose
    private Integer isMultiThemeColor;
    @SerializedName("IsMultiBackgroundColor")
    @Expose
    private Integer isMultiBackgroundColor;
    @SerializedName("IsActive")
    @Expose
    private Integer isActive;

    /**
     * Each getter and setter only reads or writes its field, with no validation or conversion. A
     * value set here reaches Gson serialization unchanged, and under Gson's default settings a
     * field left null is omitted from the output JSON.
     */
    public Integer getMyAppID() {
        return myAppID;
    }

    public void setMyAppID(Integer myAppID) {
        this.myAppID = myAppID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    /**
     * The accessor pair is named getRSLogoURL and setRSLogoURL. Gson reads fields directly, not
     * accessors, so these names matter only to Java callers.
     */
    public String getRSLogoURL() {
        return rSLogoURL;
    }

    public void setRSLogoURL(String rSLogoURL) {
        this.rSLogoURL = rSLogoURL;
    }

    public String getMyAppLogoURL() {
        return myAppLogoURL;
    }

    public void setMyAppLogoURL(String myAppLogoURL) {
        this.myAppLogoURL = myAppLogoURL;
    }

    public Integer getIsDisplayOrganisationLogo() {
        return isDisplayOrganisationLogo;
    }

    public void setIsDisplayOrganisationLogo(Integer isDisplayOrganisationLogo) {
        this.isDisplayOrganisationLogo = isDisplayOrganisationLogo;
    }

    public Integer getIsDisplayBusinessInfo() {
        return isDisplayBusinessInfo;
    }

    public void setIsDisplayBusinessInfo(Integer isDisplayBusinessInfo) {
        this.isDisplayBusinessInfo = isDisplayBusinessInfo;
    }

    public Integer getIsDisplaySocialMedia() {
        return isDisplaySocialMedia;
    }

    public void setIsDisplaySocialMedia(Integer isDisplaySocialMedia) {
        this.isDisplaySocialMedia = isDisplaySocialMedia;
    }

    public String getTermsAndConditionsText() {
        return termsAndConditionsText;
    }

    public void setTermsAndConditionsText(String termsAndConditionsText) {
        this.termsAndConditionsText = termsAndConditionsText;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    public void setPrivacyPolicyText(String privacyPolicyText) {
        this.privacyPolicyText = privacyPolicyText;
    }

    public Integer getIsAllowAddToAppleWallet() {
        return isAllowAddToAppleWallet;
    }

    public void setIsAllowAddToAppleWallet(Integer isAllowAddToAppleWallet) {
        this.isAllowAddToAppleWallet = isAllowAddToAppleWallet;
    }

    public String getThemeColor1() {
        return themeColor1;
    }

    public void setThemeColor1(String themeColor1) {
        this.themeColor1 = themeColor1;
    }

    public String getThemeColor2() {
        return themeColor2;
    }

    public void setThemeColor2(String themeColor2) {
        this.themeColor2 = themeColor2;
    }

    public Integer getThemeColorGradientDirection() {
        return themeColorGradientDirection;
    }

    public void setThemeColorGradientDirection(Integer themeColorGradientDirection) {
        this.themeColorGradientDirection = themeColorGradientDirection;
    }

    public String getBackgroundColor1() {
        return backgroundColor1;
    }

    public void setBackgroundColor1(String backgroundColor1) {
        this.backgroundColor1 = backgroundColor1;
    }

    public String getBackgroundColor2() {
        return backgroundColor2;
    }

    public void setBackgroundColor2(String backgroundColor2) {
        this.backgroundColor2 = backgroundColor2;
    }

    public Integer getBackgroundColorGradientDirection() {
        return backgroundColorGradientDirection;
    }

    public void setBackgroundColorGradientDirection(Integer backgroundColorGradientDirection) {
        this.backgroundColorGradientDirection = backgroundColorGradientDirection;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        this.backgroundImageURL = backgroundImageURL;
    }

    public Integer getIsMultiThemeColor() {
        return isMultiThemeColor;
    }

    public void setIsMultiThemeColor(Integer isMultiThemeColor) {
        this.isMultiThemeColor = isMultiThemeColor;
    }

    public Integer getIsMultiBackgroundColor() {
        return isMultiBackgroundColor;
    }

    public void setIsMultiBackgroundColor(Integer isMultiBackgroundColor) {
        this.isMultiBackgroundColor = isMultiBackgroundColor;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }
}
