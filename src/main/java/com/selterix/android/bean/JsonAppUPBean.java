package com.selterix.android.bean;

import java.util.List;

/**
 * App update information (decrypted): status 200 when valid, the newest version, its download url
 * and file name, the change log, and canrun, the versions still allowed to run.
 */
public class JsonAppUPBean {
    private int status;
    private String version;
    private String url;
    private String filename;
    private String info;
    private List<String> canrun;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getCanrun() {
        return canrun;
    }
}
