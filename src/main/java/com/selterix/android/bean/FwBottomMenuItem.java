package com.selterix.android.bean;

/**
 * One entry of the floating-window bottom menu; name is a string resource id.
 */
public class FwBottomMenuItem {
    private int name;

    public FwBottomMenuItem(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }
}
