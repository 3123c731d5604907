package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * Editable script text with line numbers on its left; EditorControl scrolls it.
 */
public class EditorEditText extends EditText {
    private final LineNumberPainter lineNumbers;
    private ScrollView scrollView;

    public EditorEditText(Context context) {
        super(context);
        setGravity(Gravity.TOP | Gravity.LEFT);
        setBackgroundColor(Color.TRANSPARENT);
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
