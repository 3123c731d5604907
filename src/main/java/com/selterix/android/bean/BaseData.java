package com.selterix.android.bean;

/**
 * Common reply envelope of the account server: the payload in data, plus the status fields. ISOK
 * is the plain success flag, isOk the numeric code (1 success, -2 login expired, -3 account
 * changed) and MSG the server's message. Field names are the JSON keys.
 */
public class BaseData<T> {
    private boolean ISOK;
    private int isOk;
    private String MSG;
    private T data;

    public boolean getISOK() {
        return ISOK;
    }

    public int getIsOk() {
        return isOk;
    }

    public String getMSG() {
        return MSG;
    }

    public T getData() {
        return data;
    }
}
