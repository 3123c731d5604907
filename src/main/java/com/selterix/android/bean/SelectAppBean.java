package com.selterix.android.bean;

/**
 * An installed app offered by the floating-window app picker.
 */
public class SelectAppBean {
    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
