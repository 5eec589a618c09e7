/*
 * Holds a segment record tied to an organisation, parsed by Gson: two segment IDs, the
 * organisation ID, a saved name, an active flag, and created and updated times. It is a plain
 * holder whose accessors pass values through unchanged. Every field is Integer or String, so a
 * missing JSON key leaves null.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field changes
 * the derived stream version.
 */
public class OrganisationSegmentDataModel implements Serializable {

    /**
     * OrganisationSegmentID and CustomerSegmentID are read from separate keys, and nothing in this
     * class links or cross-checks them.
     */
    @SerializedName("OrganisationSegmentID")
    @Expose
    private Integer organisationSegmentID;
    @SerializedName("CustomerSegmentID")
    @Expose
    private Integer customerSegmentID;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    @SerializedName("SaveSegmentName")
    @Expose
    private String saveSegmentName;
    /**
     * IsActive is Integer, so unboxing it throws NullPointerException when the key was absent.
     * Compare it with null first.
     */
    @SerializedName("IsActive")
    @Expose
    private Integer isActive;
    /**
     * CreatedOn and UpdatedOn are raw strings. The class neither parses them nor checks that
     * UpdatedOn comes after CreatedOn.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;

    public Integer getOrganisationSegmentID() {
        return organisationSegmentID;
    }

    public void setOrganisationSegmentID(Integer organisationSegmentID) {
        this.organisationSegmentID = organisationSegmentID;
    }

    public Integer getCustomerSegmentID() {
        return customerSegmentID;
    }

    public void setCustomerSegmentID(Integer customerSegmentID) {
        this.customerSegmentID = customerSegmentID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public String getSaveSegmentName() {
        return saveSegmentName;
    }

    public void setSaveSegmentName(String saveSegmentName) {
        this.saveSegmentName = saveSegmentName;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
