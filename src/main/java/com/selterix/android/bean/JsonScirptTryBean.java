package com.selterix.android.bean;

/**
 * The trial section of a .tsp header.
 */
public class JsonScirptTryBean {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
