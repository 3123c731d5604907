package com.selterix.baselib.bean;

import android.graphics.Rect;

/**
 * One node of the accessibility tree as the layout inspector shows it: resource id, text,
 * content description, class name, whether it is clickable and its bounds on screen.
 */
public class Rule {
    private String viewid;
    private String text;
    private String desc;
    private String type;
    private boolean clickable;
    private Rect bounds;

    public Rule() {
    }

    public Rule(String viewid, String text, String desc, String type, boolean clickable, Rect bounds) {
        this.viewid = viewid;
        this.text = text;
        this.desc = desc;
        this.type = type;
        this.clickable = clickable;
        this.bounds = bounds;
    }

    public String getViewid() {
        return viewid;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public boolean isClickable() {
        return clickable;
    }

    public Rect getBounds() {
        return bounds;
    }
}
