package com.selterix.android.bean;

/**
 * The JSON header of a .tsp script file.
 */
public class JsonScirptBean {
    private JsonScirptInfoBean scriptInfo;

    public JsonScirptInfoBean getScriptInfo() {
        return scriptInfo;
    }
}
