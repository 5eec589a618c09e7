/*
 * Read-only customer segment that Gson parses from "CustomerSegmentID" and "CustomerSegmentName";
 * the id is a boxed Integer, so it is null rather than 0 when absent.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSegmentModel {
    @SerializedName("CustomerSegmentID")
    @Expose
    private Integer customerSegmentID;

    @SerializedName("CustomerSegmentName")
    @Expose
    private String customerSegmentName;

    public Integer getCustomerSegmentID() {
        return customerSegmentID;
    }

    public String getCustomerSegmentName() {
        return customerSegmentName;
    }

}
