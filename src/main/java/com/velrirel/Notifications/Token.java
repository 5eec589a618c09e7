package com.velrirel.Notifications;

/** A device's messaging token, stored under Tokens/<uid> in the chat database. */
public class Token {

    private String token;

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
