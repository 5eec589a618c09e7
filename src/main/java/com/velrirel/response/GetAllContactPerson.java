/*
 * Gson model for a contact-person list answer: the code and message, plus the list under the
 * getallcontactperson key, each read through a getter; a key missing from the JSON leaves its
 * field null.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllContactPerson {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("getallcontactperson")
    @Expose
    private List<ContactPersonModel> getallcontactperson;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ContactPersonModel> getGetallcontactperson() {
        return getallcontactperson;
    }

}
