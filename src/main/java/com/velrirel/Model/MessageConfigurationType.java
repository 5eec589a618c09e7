/*
 * Holds one message type parsed by Gson, made of an int id, a name, a default message text and an
 * int loyalty system type, each with a getter and setter, and is Serializable.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageConfigurationType implements Serializable {

    @SerializedName("TypeID")
    @Expose
    private int TypeID;
    @SerializedName("TypeName")
    @Expose
    private String TypeName;
    @SerializedName("DefaultMessage")
    @Expose
    private String DefaultMessage;
    /**
     * The two int fields read as 0 when their keys are missing, so a real 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("LoyaltySystemType")
    @Expose
    private int LoyaltySystemType;

    public int getLoyaltySystemType() {
        return LoyaltySystemType;
    }

    public void setLoyaltySystemType(int loyaltySystemType) {
        LoyaltySystemType = loyaltySystemType;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getDefaultMessage() {
        return DefaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        DefaultMessage = defaultMessage;
    }
}
