/*
 * Holds one stamp entry decoded by Gson. It uses the same JSON keys as StampModel for Stamps,
 * NewOrRedeem, StampedOn and Address, but has no card, user or invoice fields. The int fields read
 * as 0 when a key is missing, and the String fields stay null.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StampsOfferModel {

    @Expose
    @SerializedName("Stamps")
    private int Stamps;

    @Expose
    @SerializedName("NewOrRedeem")
    private int NewOrRedeem;

    @Expose
    @SerializedName("StampedOn")
    private String StampedOn;

    @Expose
    @SerializedName("Address")
    private String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getStamps() {
        return Stamps;
    }

    public void setStamps(int stamps) {
        Stamps = stamps;
    }

    public int getNewOrRedeem() {
        return NewOrRedeem;
    }

    public void setNewOrRedeem(int newOrRedeem) {
        NewOrRedeem = newOrRedeem;
    }

    public String getStampedOn() {
        return StampedOn;
    }

    public void setStampedOn(String stampedOn) {
        StampedOn = stampedOn;
    }
}
