/*
 * Holds app configuration parsed by Gson from a JSON object: ids, logo URLs, display flags, an
 * authorization URL and text, a config message and store links, each behind a getter and setter.
 * Gson sets the fields by reflection, so the mix of camelCase and capitalised field names only
 * matters to Java callers, while the JSON keys come from @SerializedName. Every numeric value is a
 * boxed Integer, so an absent key leaves null, except where an initializer supplies a default.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAppDetailsModel implements Serializable {

    @SerializedName("MyAppID")
    @Expose
    private Integer myAppID;
    @SerializedName("MyAppLogoURL")
    @Expose
    private String myAppLogoURL;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    @SerializedName("RSLogoURL")
    @Expose
    private String rsLogoURL;
    @SerializedName("IsActive")
    @Expose
    private Integer isActive;

    /**
     * The initializer gives isDisplayOrganisationLogo 0 when the JSON omits the key, because Gson
     * builds the object through the implicit no-arg constructor; a value present in the JSON
     * replaces it.
     */
    @SerializedName("IsDisplayOrganisationLogo")
    @Expose
    private Integer isDisplayOrganisationLogo =0;

    @SerializedName("IsDisplaySocialMedia")
    @Expose
    private Integer IsDisplaySocialMedia;

    /**
     * These accessors refer to IsDisplayBusinessInfo before its declaration further down, which
     * Java permits inside method bodies; the getter returns null when the key was absent.
     */
    public Integer getIsDisplayBusinessInfo() {
        return IsDisplayBusinessInfo;
    }

    public void setIsDisplayBusinessInfo(Integer isDisplayBusinessInfo) {
        IsDisplayBusinessInfo = isDisplayBusinessInfo;
    }

    @SerializedName("IsDisplayBusinessInfo")
    @Expose
    private Integer IsDisplayBusinessInfo;


    public Integer getIsDisplaySocialMedia() {
        return IsDisplaySocialMedia;
    }

    /**
     * Setters for capitalised fields assign without this. because the lowercase parameter does not
     * shadow the field; a parameter renamed to the field's exact name would assign to itself.
     */
    public void setIsDisplaySocialMedia(Integer isDisplaySocialMedia) {
        IsDisplaySocialMedia = isDisplaySocialMedia;
    }

    @SerializedName("MyAppReleaseAuthorizationURL")
    @Expose
    private String myAppReleaseAuthorizationURL;

    @SerializedName("MyAppAuthorizationText")
    @Expose
    private String myAppAuthorizationText;
    @SerializedName("ConfigMessage")
    @Expose
    private String ConfigMessage;
    @SerializedName("AndroidAppLink")
    @Expose
    private String AndroidAppLink;
    @SerializedName("IOSAppLink")
    @Expose
    private String IOSAppLink;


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

    public String getRsLogoURL() {
        return rsLogoURL;
    }

    public void setRsLogoURL(String rsLogoURL) {
        this.rsLogoURL = rsLogoURL;
    }

    public Integer getIsDisplayOrganisationLogo() {
        return isDisplayOrganisationLogo;
    }

    public void setIsDisplayOrganisationLogo(Integer isDisplayOrganisationLogo) {
        this.isDisplayOrganisationLogo = isDisplayOrganisationLogo;
    }

    public String getMyAppReleaseAuthorizationURL() {
        return myAppReleaseAuthorizationURL;
    }

    public void setMyAppReleaseAuthorizationURL(String myAppReleaseAuthorizationURL) {
        this.myAppReleaseAuthorizationURL = myAppReleaseAuthorizationURL;
    }

    public String getMyAppAuthorizationText() {
        return myAppAuthorizationText;
    }

    public void setMyAppAuthorizationText(String myAppAuthorizationText) {
        this.myAppAuthorizationText = myAppAuthorizationText;
    }
    public String getConfigMessage() {
        return ConfigMessage;
    }

    public void setConfigMessage(String configMessage) {
        ConfigMessage = configMessage;
    }

    public String getAndroidAppLink() {
        return AndroidAppLink;
    }

    public void setAndroidAppLink(String androidAppLink) {
        AndroidAppLink = androidAppLink;
    }

    /**
     * The getter is named getIOSAppLink to match the field, and because Gson parses fields rather
     * than accessors, renaming it would not change the IOSAppLink key.
     */
    public String getIOSAppLink() {
        return IOSAppLink;
    }

    public void setIOSAppLink(String iOSAppLink) {
        IOSAppLink = iOSAppLink;
    }

}
