/*
 * Describes one file attached to an organisation and a branch as Gson maps it from JSON: the file
 * record's ID, the organisation and branch IDs, its URL, an active flag and creation and update
 * timestamps. It reads the same keys as PicturesVideosModel, except that its ID key is
 * OrganisationFileID and it has no FileType. Integer fields stay null when their key is absent.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductMenuModel implements Serializable
{

    @SerializedName("OrganisationFileID")
    @Expose
    private Integer OrganisationFileID;
    @SerializedName("OrganisationID")
    @Expose
    private Integer OrganisationID;
    @SerializedName("BranchID")
    @Expose
    private Integer BranchID;
    @SerializedName("FileURL")
    @Expose
    private String FileURL;
    /**
     * A number, not a boolean; callers decide which values count as active. Unboxing a null value
     * into int throws NullPointerException.
     */
    @SerializedName("IsActive")
    @Expose
    private Integer IsActive;
    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String UpdatedOn;

    public Integer getOrganisationFileID() {
        return OrganisationFileID;
    }

    public void setOrganisationFileID(Integer organisationFileID) {
        OrganisationFileID = organisationFileID;
    }

    public Integer getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        OrganisationID = organisationID;
    }

    public Integer getBranchID() {
        return BranchID;
    }

    public void setBranchID(Integer branchID) {
        BranchID = branchID;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public Integer getIsActive() {
        return IsActive;
    }

    public void setIsActive(Integer isActive) {
        IsActive = isActive;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }
}
