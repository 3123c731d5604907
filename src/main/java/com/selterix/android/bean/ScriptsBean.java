package com.selterix.android.bean;

/**
 * One script of the store list.
 */
public class ScriptsBean {
    private String id;
    private String name;
    private String author;
    private String version;
    private String update_time;
    private int type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
