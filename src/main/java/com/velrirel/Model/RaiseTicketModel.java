/*
 * A support ticket with its thread of replies, parsed by Gson; the replies sit in a nested list
 * under the lowercase key "ticketresponse".
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RaiseTicketModel {
    @SerializedName("TicketID")
    @Expose
    private Integer ticketID;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    /**
     * Defaults to an empty string, so when the key is absent callers can check for no attachment
     * without a null check.
     */
    @SerializedName("Attachment")
    @Expose
    private String attachment = "";

    /**
     * Starts empty, so a ticket without replies yields an empty list; the getter returns this list
     * itself, not a copy.
     */
    @SerializedName("ticketresponse")
    @Expose
    private List<TicketresponseModel> ticketresponse = new ArrayList<>();

    public Integer getTicketID() {
        return ticketID;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getAttachment() {
        return attachment;
    }

    public List<TicketresponseModel> getTicketresponse() {
        return ticketresponse;
    }

}
