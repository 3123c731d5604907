package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * Editable script text; EditorControl scrolls it.
 */
public class EditorEditText extends EditText {
    private ScrollView scrollView;

    public EditorEditText(Context context) {
        super(context);
        setGravity(Gravity.TOP | Gravity.LEFT);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
