package com.selterix.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Read-only script text; EditorControl scrolls it.
 */
public class EditorTextView extends TextView {
    private ScrollView scrollView;

    public EditorTextView(Context context) {
        super(context);
        setGravity(Gravity.TOP | Gravity.LEFT);
        setTextIsSelectable(true);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
