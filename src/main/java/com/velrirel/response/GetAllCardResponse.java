/*
 * Gson target for a card reply: it carries a status code, message and maintenance notice alongside
 * paging text, a list of cards, a single card's details with its preferences, point-based stamps,
 * stamp rewards, a customer total and a message-credit flag. Which of these blocks are filled
 * depends on the JSON the server sends; any absent key leaves its field at its initial value,
 * which is null for every field here. Getters return the stored objects themselves, so changes to
 * a returned list show up in this response.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CardPreferenceDetailsModel;
import com.velrirel.Model.StampCardsReward;
import com.velrirel.Model.StampModel;

import java.util.ArrayList;
import java.util.List;

public class GetAllCardResponse {

    /**
     * Read from the maintainance_message key exactly as spelled; changing the key string would
     * stop this field being filled.
     */
    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;

    /**
     * Boxed Integer, so an absent code is null and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;


    /**
     * Paging values are held as String; Gson also accepts a JSON number here and keeps its text,
     * so callers must parse before doing arithmetic.
     */
    @SerializedName("CurrentPage")
    @Expose
    private String CurrentPage;

    @SerializedName("TotalPage")
    @Expose
    private String TotalPage;


    /**
     * The explicit null matches what Gson leaves when the cards key is absent; check for null
     * before iterating.
     */
    @SerializedName("cards")
    @Expose
    private List<CardModel> cardlist = null;

    @SerializedName("cardDetails")
    @Expose
    private CardModel cardDetails;

    @SerializedName("cardPreferenceDetails")
    @Expose
    private CardPreferenceDetailsModel cardPreferenceDetails;

    @SerializedName("pointbasecardstamp")
    @Expose
    private ArrayList<StampModel> pointbasecardstamp = null;

    @SerializedName("stampcard")
    @Expose
    private ArrayList<StampCardsReward> stampcard = null;

    @SerializedName("TotalCustomer")
    @Expose
    private Integer TotalCustomer;

    /**
     * Kept as text rather than boolean, so callers compare against the exact string the server
     * sends.
     */
    @SerializedName("IsMessageCreditAvailable")
    @Expose
    private String IsMessageCreditAvailable;

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

    public String getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(String totalPage) {
        TotalPage = totalPage;
    }


    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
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

    public List<CardModel> getCardlist() {
        return cardlist;
    }

    public void setCardlist(List<CardModel> cardlist) {
        this.cardlist = cardlist;
    }

    public ArrayList<StampModel> getPointbasecardstamp() {
        return pointbasecardstamp;
    }

    public void setPointbasecardstamp(ArrayList<StampModel> pointbasecardstamp) {
        this.pointbasecardstamp = pointbasecardstamp;
    }

    public ArrayList<StampCardsReward> getStampcard() {
        return stampcard;
    }

    public void setStampcard(ArrayList<StampCardsReward> stampcard) {
        this.stampcard = stampcard;
    }

    public CardModel getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(CardModel cardDetails) {
        this.cardDetails = cardDetails;
    }

    public CardPreferenceDetailsModel getCardPreferenceDetails() {
        return cardPreferenceDetails;
    }

    public void setCardPreferenceDetails(CardPreferenceDetailsModel cardPreferenceDetails) {
        this.cardPreferenceDetails = cardPreferenceDetails;
    }

    public Integer getTotalCustomer() {
        return TotalCustomer;
    }

    public void setTotalCustomer(Integer totalCustomer) {
        TotalCustomer = totalCustomer;
    }

    public String getIsMessageCreditAvailable() {
        return IsMessageCreditAvailable;
    }

    public void setIsMessageCreditAvailable(String isMessageCreditAvailable) {
        IsMessageCreditAvailable = isMessageCreditAvailable;
    }
}
