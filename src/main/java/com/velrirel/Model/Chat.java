package com.velrirel.Model;

/** A chat message as stored under "Chats" in the realtime database; fields are named like its keys. */
public class Chat {
    private String sender;

    private String message;

    private String time;

    private boolean isseen;

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean isIsseen() {
        return isseen;
    }

}
