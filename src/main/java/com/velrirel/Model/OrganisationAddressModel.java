/*
 * Read-only organisation address that Gson parses: a name, a plain address, a separate
 * "GoogleAddress" string and coordinates. It is Serializable, since every field is a String.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationAddressModel implements Serializable {
    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Address")
    @Expose
    private String address;

    @SerializedName("GoogleAddress")
    @Expose
    private String googleAddress;

    /**
     * Latitude and longitude arrive as strings, so they must be parsed before being used as
     * numbers.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;

    @SerializedName("Longitude")
    @Expose
    private String longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getGoogleAddress() {
        return googleAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
