package com.velrirel.Model;

/** A chat user as stored under "Users" in the realtime database; fields are named like its keys. lastMessage and time are filled in by the lists. */
public class User {
    private String profileId;

    private String cardProviderId;

    private String firebaseUserId;

    private String userName;

    private String email;

    private String search;

    private String profileImageURL;

    private String status;

    private String source;

    private String lastMessage;

    private String time;

    public String getProfileId() {
        return profileId;
    }

    public String getCardProviderID() {
        return cardProviderId;
    }

    public String getFirebaseUserId() {
        return firebaseUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getSearch() {
        return search;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getStatus() {
        return status;
    }

    public String getSource() {
        return source;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
