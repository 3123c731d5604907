package com.selterix.android.bean;

/**
 * Reply of the script download request: the real download url.
 */
public class JsonScriptDownBean {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
