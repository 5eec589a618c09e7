/*
 * Gson target for a user and organisation reply holding status fields, a multi-branch indicator, a
 * list of BranchesModel entries under branches, and the organisation's number, logo and display
 * name. Two fields are named differently from their JSON keys, so search by key string when
 * tracing where server data lands.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.BranchesModel;

import java.util.List;

public class GetUserListResponse {
    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive int; an absent IsMultiBranch reads as 0, the same as an explicit 0.
     */
    @SerializedName("IsMultiBranch")
    @Expose
    private int IsMultiBranch;

    @SerializedName("branches")
    @Expose
    private List<BranchesModel> branchList = null;

    /**
     * Filled from the OrganisationNumber key even though the field and its accessors say
     * OrganisationCode.
     */
    @SerializedName("OrganisationNumber")
    @Expose
    private String OrganisationCode;

    @SerializedName("LogoImage")
    @Expose
    private String LogoImage;

    /**
     * Filled from the DisplayName key, not an OrganisationName key; renaming the field alone keeps
     * the mapping because the annotation fixes the key.
     */
    @SerializedName("DisplayName")
    @Expose
    private String OrganisationName;

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsMultiBranch() {
        return IsMultiBranch;
    }

    public void setIsMultiBranch(int isMultiBranch) {
        IsMultiBranch = isMultiBranch;
    }

    public List<BranchesModel> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<BranchesModel> branchList) {
        this.branchList = branchList;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }

    public String getOrganisationName() {
        return OrganisationName;
    }

    public void setOrganisationName(String organisationName) {
        OrganisationName = organisationName;
    }

    public String getOrganisationCode() {
        return OrganisationCode;
    }

    public void setOrganisationCode(String organisationCode) {
        OrganisationCode = organisationCode;
    }

}
