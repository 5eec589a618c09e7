/*
 * Gson target for a reply listing TnCExample items under the getallexample key, next to the usual
 * code, message and maintenance notice fields.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.TnCExample;

import java.util.List;

public class GetAllExampleTnc {

    /**
     * Filled from the maintainance_message key exactly as spelled.
     */
    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    /**
     * Integer rather than int, so a reply without code yields null.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the key is absent; the getter hands back this same list, not a copy.
     */
    @SerializedName("getallexample")
    @Expose
    private List<TnCExample> getallexample;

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

    public List<TnCExample> getGetallexample() {
        return getallexample;
    }

    public void setGetallexample(List<TnCExample> getallexample) {
        this.getallexample = getallexample;
    }

}
