/*
 * Holds one brand entry read from JSON by Gson, mapping the OrganisationID, DisplayName and
 * LogoImage keys onto fields of the same names; the setters let code build or adjust an entry by
 * hand.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandDetailModel {

    /**
     * Primitive int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("OrganisationID")
    @Expose
    private int OrganisationID;

    @SerializedName("DisplayName")
    @Expose
    private String DisplayName;

    @SerializedName("LogoImage")
    @Expose
    private String LogoImage;

    public int getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(int organisationID) {
        OrganisationID = organisationID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }

}
