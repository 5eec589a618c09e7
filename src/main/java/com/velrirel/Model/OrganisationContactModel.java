/*
 * Holds one contact entry of an organisation parsed by Gson: the entry's ID, organisation and
 * branch IDs, a country ID, a numeric contact type with a readable type name, and the contact
 * value. The type code and the type name are separate fields filled independently from the JSON.
 * Nothing here keeps them consistent or checks the value against the type.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field set changes the derived
 * stream version.
 */
public class OrganisationContactModel implements Serializable {

    @SerializedName("OrganisationContactID")
    @Expose
    private Integer organisationContactID;

    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;

    /**
     * BranchID is Integer and is null when its key is absent. Unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("BranchID")
    @Expose
    private Integer branchID;

    /**
     * CountryID is a String while the other IDs are Integer, so a numeric JSON value is kept as
     * text. Its field name is capitalised, so its setter assigns without this.
     */
    @SerializedName("CountryID")
    @Expose
    private String CountryID;

    @SerializedName("OrganisationContactType")
    @Expose
    private Integer organisationContactType;

    @SerializedName("OrganisationContactTypeName")
    @Expose
    private String organisationContactTypeName;

    /**
     * The contact value is stored as received, with no format check.
     */
    @SerializedName("OrganisationContactValue")
    @Expose
    private String organisationContactValue;

    public String getOrganisationContactTypeName() {
        return organisationContactTypeName;
    }

    public void setOrganisationContactTypeName(String organisationContactTypeName) {
        this.organisationContactTypeName = organisationContactTypeName;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public Integer getOrganisationContactType() {
        return organisationContactType;
    }

    public void setOrganisationContactType(Integer organisationContactType) {
        this.organisationContactType = organisationContactType;
    }

    public String getOrganisationContactValue() {
        return organisationContactValue;
    }

    public void setOrganisationContactValue(String organisationContactValue) {
        this.organisationContactValue = organisationContactValue;
    }

    public Integer getOrganisationContactID() {
        return organisationContactID;
    }

    public void setOrganisationContactID(Integer organisationContactID) {
        this.organisationContactID = organisationContactID;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }
}
