package com.selterix.android.bean;

/**
 * Encrypted reply envelope: the wrapped key, the encrypted data and, when present, the wrapped
 * MD5 of the data.
 */
public class JsonVerifyInquire {
    private String key;
    private String data;
    private String md5;

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }
}
