/*
 * Gson target for a country list reply: a status code and message, a DefaultID text and the
 * countries array as CountryDetailModel entries. Absent keys leave the matching field null.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.CountryDetailModel;

import java.util.ArrayList;

public class GetAllCountryCode {

    /**
     * Stored as text; a numeric DefaultID in the JSON is kept in its string form.
     */
    @SerializedName("DefaultID")
    @Expose
    private String DefaultID;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Package-private rather than private, yet Gson's reflection fills it all the same from the
     * countries key.
     */
    @SerializedName("countries")
    @Expose
    ArrayList<CountryDetailModel> countryDetailModels;

    public ArrayList<CountryDetailModel> getCountryDetailModels() {
        return countryDetailModels;
    }

    public void setCountryDetailModels(ArrayList<CountryDetailModel> countryDetailModels) {
        this.countryDetailModels = countryDetailModels;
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

    public String getDefaultID() {
        return DefaultID;
    }

    public void setDefaultID(String defaultID) {
        DefaultID = defaultID;
    }

}
