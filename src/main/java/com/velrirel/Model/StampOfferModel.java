/*
 * Holds one offer with its name, stamp count, sort position and creation time. An instance is
 * built either through the five-argument constructor or by Gson from the matching JSON keys.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StampOfferModel {

    @Expose
    @SerializedName("OfferID")
    int OfferID ;

    @Expose
    @SerializedName("OfferName")
    String OfferName ;

    @Expose
    @SerializedName("Stamps")
    int Stamps ;

    @Expose
    @SerializedName("SortOrder")
    int SortOrder ;

    @Expose
    @SerializedName("CreatedOn")
    String CreatedOn ;


    /**
     * Arguments go in the order OfferID, OfferName, Stamps, SortOrder, CreatedOn. Swapping the two
     * int arguments Stamps and SortOrder still compiles but stores each value in the other field.
     * Because there is no no-argument constructor, Gson creates instances without calling this
     * one.
     */
    public StampOfferModel(int OfferID,String OfferName ,int Stamps,int SortOrder,String CreatedOn){
        this.OfferID = OfferID ;
        this.OfferName = OfferName ;
        this.Stamps = Stamps ;
        this.SortOrder = SortOrder ;
        this.CreatedOn = CreatedOn ;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public int getStamps(){
        return Stamps ;
    }

    public void setStamps(int stamps){
        this.Stamps = stamps ;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }
}
