package com.selterix.android.bean;

/**
 * A plug-in, from the server's list or found in the local plug-in folder: file name, path,
 * download url, md5, short description, tag, and download, the download state of its row.
 */
public class PluginInfoBean {
    private String filename;
    private String path;
    private String url;
    private String md5;
    private String shortinfo;
    private int tag;
    private int download;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getShortinfo() {
        return shortinfo;
    }

    public int getTag() {
        return tag;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }
}
