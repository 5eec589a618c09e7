/*
 * Read-only contact type parsed from "OrganisationContactMasterID" and "ContactType". It is
 * Serializable, since an int and a String need nothing more; a missing id reads as 0.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationContactTypeModel implements Serializable {
    @SerializedName("OrganisationContactMasterID")
    @Expose
    private int organisationContactMasterID;

    @SerializedName("ContactType")
    @Expose
    private String contactType;

    public int getOrganisationContactMasterID() {
        return organisationContactMasterID;
    }

    public String getContactType() {
        return contactType;
    }

}
