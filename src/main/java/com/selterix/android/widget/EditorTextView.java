package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Read-only script text with line numbers on its left; EditorControl scrolls it.
 */
public class EditorTextView extends TextView {
    private final LineNumberPainter lineNumbers;
    private ScrollView scrollView;

    public EditorTextView(Context context) {
        super(context);
        setGravity(Gravity.TOP | Gravity.LEFT);
        setTextIsSelectable(true);
        lineNumbers = new LineNumberPainter(this);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        lineNumbers.draw(canvas, this, scrollView);
        super.onDraw(canvas);
    }
}
