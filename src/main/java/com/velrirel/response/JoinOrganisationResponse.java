/*
 * Gson target for a join-organisation reply holding the status, message, maintenance notice, the
 * organisation's numeric ID and its code.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinOrganisationResponse {
    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    /**
     * Named success but read from the code key, so getSuccess returns the status code, or 0 when
     * the key is absent.
     */
    @SerializedName("code")
    @Expose
    private int success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("OrganisationID")
    @Expose
    private int OrganisationID;

    /**
     * Defaults to an empty string: Gson builds the object through the default constructor, which
     * runs this initializer, so a reply without OrganisationCode leaves "" rather than null.
     */
    @SerializedName("OrganisationCode")
    @Expose
    private String OrganisationCode="";

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
    }

    public String getOrganisationCode() {
        return OrganisationCode;
    }

    public void setOrganisationCode(String organisationCode) {
        OrganisationCode = organisationCode;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(int organisationID) {
        OrganisationID = organisationID;
    }

}
