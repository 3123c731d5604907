/*
 * Receives the tab that a click listener has just selected in TabControlView.
 */
package com.selterix.android.widget;

public interface TabSelectListener {
    void onTabSelected(TabType type);
}
