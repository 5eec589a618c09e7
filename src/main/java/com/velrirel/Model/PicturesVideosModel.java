/*
 * Describes one picture or video record tied to an organisation and a branch, as Gson maps it from
 * JSON: its own ID, the organisation and branch IDs, a file URL, a numeric file type, an active
 * flag and creation and update timestamps. IDs and flags are boxed Integers, so an absent key
 * leaves them null rather than zero. Timestamps stay as the JSON's Strings; no date parsing
 * happens here.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PicturesVideosModel implements Serializable
{

    @SerializedName("OrganisationPictureVideoID")
    @Expose
    private Integer OrganisationPictureVideoID;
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
     * Kept as a raw Integer code; this class does not define which values mean picture and which
     * mean video.
     */
    @SerializedName("FileType")
    @Expose
    private Integer FileType;
    /**
     * Integer, not boolean, so the JSON's number is kept as sent and may be null; unboxing a null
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

    public Integer getOrganisationPictureVideoID() {
        return OrganisationPictureVideoID;
    }

    public void setOrganisationPictureVideoID(Integer organisationPictureVideoID) {
        OrganisationPictureVideoID = organisationPictureVideoID;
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

    public Integer getFileType() {
        return FileType;
    }

    public void setFileType(Integer fileType) {
        FileType = fileType;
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
