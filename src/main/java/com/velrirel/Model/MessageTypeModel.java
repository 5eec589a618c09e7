/*
 * Read-only message type parsed from "TypeID" and "TypeName". It is Serializable, and its int and
 * String fields serialize without extra work.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageTypeModel implements Serializable {
    @SerializedName("TypeID")
    @Expose
    private int typeID;

    @SerializedName("TypeName")
    @Expose
    private String typeName;

    public int getTypeID() {
        return typeID;
    }

    public String getTypeName() {
        return typeName;
    }

}
