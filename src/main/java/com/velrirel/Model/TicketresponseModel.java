/*
 * One reply in a ticket thread, which Gson parses from each entry of RaiseTicketModel's
 * "ticketresponse" list.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketresponseModel {
    @SerializedName("TicketID")
    @Expose
    private Integer ticketID;

    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    /**
     * Defaults to an empty string, so a reply whose JSON lacks "Attachment" yields "" rather than
     * null.
     */
    @SerializedName("Attachment")
    @Expose
    private String attachment = "";

    public Integer getTicketID() {
        return ticketID;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getAttachment() {
        return attachment;
    }

}
