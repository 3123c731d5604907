package com.selterix.baselib.bean;

import android.graphics.Rect;

/**
 * One node drawn by the layout inspector: its bounds and its {@link Rule} as JSON.
 */
public class DumpBean {
    private final Rect rect;
    private final String info;

    public DumpBean(Rect rect, String info) {
        this.rect = rect;
        this.info = info;
    }

    public Rect getRect() {
        return rect;
    }

    public String getInfo() {
        return info;
    }
}
