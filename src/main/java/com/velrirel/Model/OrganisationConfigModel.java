/*
 * Holds one organisation configuration entry parsed by Gson: a string key and a string value tied
 * to an organisation and a user, plus the entry's own ID and a creation time. The class only
 * stores and returns fields. It never converts the value to a number, flag or other type.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field set changes the derived
 * stream version.
 */
public class OrganisationConfigModel implements Serializable {

    /**
     * All ID fields are primitive int, so a missing key leaves 0 and Gson writes that 0 back out.
     * A reader cannot tell this 0 from a real ID of 0.
     */
    @SerializedName("OrganisationConfigID")
    @Expose
    private int OrganisationConfigID;
    @SerializedName("OrganisationID")
    @Expose
    private int OrganisationID;
    @SerializedName("OrganisationConfigKey")
    @Expose
    private String OrganisationConfigKey;
    /**
     * The value is a String whatever it represents, so a JSON number such as 30 is stored as "30".
     */
    @SerializedName("OrganisationConfigValue")
    @Expose
    private String OrganisationConfigValue;
    @SerializedName("UserID")
    @Expose
    private int UserID;
    /**
     * CreatedOn is raw text with no date parsing.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(int organisationID) {
        OrganisationID = organisationID;
    }

    public String getOrganisationConfigValue() {
        return OrganisationConfigValue;
    }

    public void setOrganisationConfigValue(String organisationConfigValue) {
        OrganisationConfigValue = organisationConfigValue;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getOrganisationConfigKey() {
        return OrganisationConfigKey;
    }

    public void setOrganisationConfigKey(String organisationConfigKey) {
        OrganisationConfigKey = organisationConfigKey;
    }

    public int getOrganisationConfigID() {
        return OrganisationConfigID;
    }

    public void setOrganisationConfigID(int organisationConfigID) {
        OrganisationConfigID = organisationConfigID;
    }
}
