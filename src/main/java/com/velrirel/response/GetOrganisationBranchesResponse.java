/*
 * Gson target for a branch listing reply: the status code, message and maintenance notice, the
 * branch entries as BranchesModel objects, and three location counts for the total limit, how many
 * are created and how many remain. The three counts arrive as separate keys and nothing here
 * checks that the remaining count equals the limit minus the created count; a limit of 5 and 3
 * created are not turned into 2 by this class.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.BranchesModel;

import java.util.List;

public class GetOrganisationBranchesResponse {
    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    /**
     * Unlike the Integer codes in sibling responses, this is a primitive int, so a missing code
     * reads as 0.
     */
    @SerializedName("code")
    @Expose
    private int code;

    /**
     * Boxed, so an absent count is null rather than 0.
     */
    @SerializedName("total_location_limit")
    @Expose
    private Integer total_location_limit;

    @SerializedName("no_of_location_created")
    @Expose
    private Integer no_of_location_created;

    @SerializedName("remain_location_limit")
    @Expose
    private Integer remain_location_limit;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The JSON key is branch, singular, while the field is branchList; null when the key is
     * absent.
     */
    @SerializedName("branch")
    @Expose
    private List<BranchesModel> branchList = null;

    public Integer getTotal_location_limit() {
        return total_location_limit;
    }

    public void setTotal_location_limit(Integer total_location_limit) {
        this.total_location_limit = total_location_limit;
    }

    public Integer getNo_of_location_created() {
        return no_of_location_created;
    }

    public void setNo_of_location_created(Integer no_of_location_created) {
        this.no_of_location_created = no_of_location_created;
    }

    public Integer getRemain_location_limit() {
        return remain_location_limit;
    }

    public void setRemain_location_limit(Integer remain_location_limit) {
        this.remain_location_limit = remain_location_limit;
    }

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BranchesModel> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<BranchesModel> branchList) {
        this.branchList = branchList;
    }

}
