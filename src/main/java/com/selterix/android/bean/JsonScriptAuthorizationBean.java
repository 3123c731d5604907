package com.selterix.android.bean;

/**
 * Decrypted reply of a script authorisation request: a status code and the server's message.
 */
public class JsonScriptAuthorizationBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
