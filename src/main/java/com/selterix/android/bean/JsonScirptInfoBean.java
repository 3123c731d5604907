package com.selterix.android.bean;

/**
 * Script metadata in a .tsp header: store id and version id, name, version, author, description,
 * the encryption flag, contact fields, and the trial section if the script has one.
 */
public class JsonScirptInfoBean {
    private int id;
    private String verId;
    private String name;
    private String version;
    private String author;
    private String description;
    private String encrypt;
    private String QQ;
    private String wangwang;
    private String shop;
    private JsonScirptTryBean trys;

    public int getId() {
        return id;
    }

    public String getVerId() {
        return verId;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getQQ() {
        return QQ;
    }

    public String getWangwang() {
        return wangwang;
    }

    public String getShop() {
        return shop;
    }

    public JsonScirptTryBean getTrys() {
        return trys;
    }

    public void setTrys(JsonScirptTryBean trys) {
        this.trys = trys;
    }
}
