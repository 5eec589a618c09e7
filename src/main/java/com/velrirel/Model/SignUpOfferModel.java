/*
 * Pairs an offer card's ID and name, read from JSON by Gson, with a selection flag that only
 * setSelect changes.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpOfferModel implements Serializable {
    /**
     * isSelect has no Gson annotations, so a Gson instance built to skip unexposed fields ignores
     * it. It starts as false on every new object.
     */
    private boolean isSelect;
    @Expose
    @SerializedName("OfferCardID")
    private Integer offerCardID;
    @Expose
    @SerializedName("OfferCardName")
    private String offerCardName;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getOfferCardID() {
        return offerCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        this.offerCardID = offerCardID;
    }

    public String getOfferCardName() {
        return offerCardName;
    }

    public void setOfferCardName(String offerCardName) {
        this.offerCardName = offerCardName;
    }
}
