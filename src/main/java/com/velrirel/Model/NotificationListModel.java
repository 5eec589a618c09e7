/*
 * Holds one notification entry as parsed by Gson: card number, customer name, notification ID,
 * title, message, creation time and sender name. It is a plain holder with package-private fields
 * and pass-through accessors. Nothing in it is parsed or checked.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationListModel {

    @SerializedName("CardNumber")
    @Expose
    String CardNumber;
    @SerializedName("CustomerName")
    @Expose
    String CustomerName;
    /**
     * NotificationID is int, so a missing key gives 0. NotificationResponseModel reads its ID from
     * the differently cased key NotificationId, as a String, so the same JSON key cannot fill both
     * classes.
     */
    @SerializedName("NotificationID")
    @Expose
    int NotificationID;
    @SerializedName("Title")
    @Expose
    String Title;
    @SerializedName("Message")
    @Expose
    String Message;
    /**
     * CreatedOn is kept as raw text; this class does no date parsing or formatting.
     */
    @SerializedName("CreatedOn")
    @Expose
    String CreatedOn;
    /**
     * The JSON key is Sendername with a lower-case n. Gson matches keys case-sensitively, so a
     * payload that sends SenderName leaves this field null.
     */
    @SerializedName("Sendername")
    @Expose
    String Sendername;

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public int getNotificationID() {
        return NotificationID;
    }

    public void setNotificationID(int notificationID) {
        NotificationID = notificationID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getSendername() {
        return Sendername;
    }

    public void setSendername(String sendername) {
        Sendername = sendername;
    }
}
