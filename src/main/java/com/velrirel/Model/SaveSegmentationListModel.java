/*
 * Describes one saved customer segment exchanged through Gson. Each field is bound to its JSON key
 * by @SerializedName and exposed with @Expose, and the accessors get or replace a field without
 * checks. Because the class is Serializable, a whole entry can be passed on through Java
 * serialization.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveSegmentationListModel implements Serializable {
    @Expose
    @SerializedName("TotalCustomers")
    private Integer TotalCustomers;
    /**
     * CustomerSegmentNameWithInput and CustomerSegmentInputData are kept as plain strings, and any
     * structure inside the input data is not parsed here.
     */
    @Expose
    @SerializedName("CustomerSegmentNameWithInput")
    private String CustomerSegmentNameWithInput;
    @Expose
    @SerializedName("CustomerSegmentInputData")
    private String CustomerSegmentInputData;
    @Expose
    @SerializedName("OrganisationSegmentID")
    private Integer organisationSegmentID;
    @Expose
    @SerializedName("SaveSegmentName")
    private String saveSegmentName;
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("CustomerSegmentName")
    private String customerSegmentName;
    @Expose
    @SerializedName("CustomerSegmentID")
    private Integer customerSegmentID;

    public Integer getTotalCustomers() {
        return TotalCustomers;
    }

    /**
     * The assignment has no this. because the lower-case parameter name differs from the
     * capitalised field. If the parameter were renamed to match the field, the line would assign
     * the parameter to itself and leave the field unchanged.
     */
    public void setTotalCustomers(Integer totalCustomers) {
        TotalCustomers = totalCustomers;
    }

    public String getCustomerSegmentNameWithInput() {
        return CustomerSegmentNameWithInput;
    }

    public void setCustomerSegmentNameWithInput(String customerSegmentNameWithInput) {
        CustomerSegmentNameWithInput = customerSegmentNameWithInput;
    }

    public String getCustomerSegmentInputData() {
        return CustomerSegmentInputData;
    }

    public void setCustomerSegmentInputData(String customerSegmentInputData) {
        CustomerSegmentInputData = customerSegmentInputData;
    }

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

    public String getSaveSegmentName() {
        return saveSegmentName;
    }

    public void setSaveSegmentName(String saveSegmentName) {
        this.saveSegmentName = saveSegmentName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCustomerSegmentName() {
        return customerSegmentName;
    }

    public void setCustomerSegmentName(String customerSegmentName) {
        this.customerSegmentName = customerSegmentName;
    }
}
