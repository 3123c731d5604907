package com.selterix.android.widget;

/**
 * Called with the index of the option chosen in a tab control.
 */
public interface OnOptionSelectedListener {
    void onSelected(int index);
}
