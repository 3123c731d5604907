package com.selterix.android.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app, with how many store scripts match it (scriptNumber, shown as text).
 */
public class LocalAppBean {
    private String name;
    private String packageName;
    private Drawable drawable;
    private String scriptNumber;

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

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getScriptNumber() {
        return scriptNumber;
    }

    public void setScriptNumber(String scriptNumber) {
        this.scriptNumber = scriptNumber;
    }
}
