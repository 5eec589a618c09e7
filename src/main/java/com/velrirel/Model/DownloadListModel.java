/*
 * Describes one downloadable item: ID, title, description, file reference, image, marketing
 * material, a type code, an active flag and timestamps. Gson reads it from JSON, and it is
 * Serializable for Java serialization. The accessors only store and return the fields; nothing
 * here fetches a file or acts on the type code.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadListModel implements Serializable {

    /**
     * All fields are private and reached only through the accessors. The int fields (DownloadID,
     * IsActive, DownloadFileType) default to 0 when their key is missing, and the String fields
     * default to null.
     */
    @SerializedName("DownloadID")
    @Expose
    private int DownloadID;

    @SerializedName("Description")
    @Expose
    private String Description;

    @SerializedName("Title")
    @Expose
    private String Title;

    /**
     * DownloadFile, Image and MarketingMaterial hold whatever string the server sent. No path or
     * URL is built or checked here.
     */
    @SerializedName("DownloadFile")
    @Expose
    private String DownloadFile;

    @SerializedName("CreatedOn")
    @Expose
    private String CreatedOn;

    @SerializedName("UpdatedOn")
    @Expose
    private String UpdatedOn;

    @SerializedName("Image")
    @Expose
    private String Image;

    @SerializedName("IsActive")
    @Expose
    private int IsActive;

    /**
     * A numeric code that this class stores but never interprets.
     */
    @SerializedName("DownloadFileType")
    @Expose
    private int DownloadFileType;

    @SerializedName("MarketingMaterial")
    @Expose
    private String MarketingMaterial;

    public String getMarketingMaterial() {
        return MarketingMaterial;
    }

    public void setMarketingMaterial(String marketingMaterial) {
        MarketingMaterial = marketingMaterial;
    }

    public int getDownloadID() {
        return DownloadID;
    }

    public void setDownloadID(int downloadID) {
        DownloadID = downloadID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDownloadFile() {
        return DownloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        DownloadFile = downloadFile;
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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public int getDownloadFileType() {
        return DownloadFileType;
    }

    public void setDownloadFileType(int downloadFileType) {
        DownloadFileType = downloadFileType;
    }
}
