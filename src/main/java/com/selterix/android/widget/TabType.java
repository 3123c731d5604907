/*
 * Identifies the three tabs, each reported by its own click listener.
 */
package com.selterix.android.widget;

public enum TabType{
    TAB_NEW,
    TAB_HOT,
    TAB_RECOMMENDED
}
