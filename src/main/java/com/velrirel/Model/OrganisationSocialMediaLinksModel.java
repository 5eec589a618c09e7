/*
 * Holds one organisation's social media and website links as Gson reads them from JSON or writes
 * them back, with one String per link and an Integer organisation key. Each field is bound to its
 * JSON key by @SerializedName, so a Java field name, or its case, can differ from the key without
 * changing the JSON format. Being Serializable, an instance can be passed whole through Java
 * serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationSocialMediaLinksModel implements Serializable
{

    /**
     * Integer rather than int, so a missing or null OrganisationID stays null; unboxing it into an
     * int then throws NullPointerException.
     */
    @SerializedName("OrganisationID")
    @Expose
    private Integer OrganisationID;
    @SerializedName("LinkedIn")
    @Expose
    private String LinkedIn;
    @SerializedName("Pinterest")
    @Expose
    private String Pinterest;
    @SerializedName("Twitter")
    @Expose
    private String Twitter;
    /**
     * The JSON key is capitalised but the field is not; renaming the field leaves parsing
     * unchanged, while changing the annotation changes which key is read.
     */
    @SerializedName("Facebook")
    @Expose
    private String facebook;
    @SerializedName("Youtube")
    @Expose
    private String Youtube;
    @SerializedName("Website")
    @Expose
    private String website;
    @SerializedName("Instagram")
    @Expose
    private String instagram;

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getLinkedIn() {
        return LinkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        LinkedIn = linkedIn;
    }

    public Integer getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        OrganisationID = organisationID;
    }

    public String getPinterest() {
        return Pinterest;
    }

    public void setPinterest(String pinterest) {
        Pinterest = pinterest;
    }

    public String getTwitter() {
        return Twitter;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public String getYoutube() {
        return Youtube;
    }

    public void setYoutube(String youtube) {
        Youtube = youtube;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }
}
