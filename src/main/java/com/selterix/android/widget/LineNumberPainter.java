package com.selterix.android.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Draws the line numbers of an editor text in its left padding, for the lines inside the visible
 * part of the scroll view that holds it. A wrapped line is numbered once, on its first row.
 */
class LineNumberPainter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int gutterWidth;

    LineNumberPainter(TextView view) {
        paint.setColor(Color.GRAY);
        paint.setTextSize(view.getTextSize() * 0.8F);
        paint.setTextAlign(Paint.Align.RIGHT);
        gutterWidth = (int) paint.measureText("00000");
        view.setPadding(gutterWidth + gutterWidth / 5, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    void draw(Canvas canvas, TextView view, ScrollView scrollView) {
        Layout layout = view.getLayout();
        if (layout == null) {
            return;
        }
        int paddingTop = view.getTotalPaddingTop();
        int visibleTop = scrollView == null ? 0 : scrollView.getScrollY() - view.getTop();
        int visibleBottom = visibleTop + (scrollView == null ? view.getHeight() : scrollView.getHeight());
        int firstLine = layout.getLineForVertical(Math.max(0, visibleTop - paddingTop));
        int lastLine = layout.getLineForVertical(Math.max(0, visibleBottom - paddingTop));
        CharSequence text = view.getText();
        int number = 1;
        int firstStart = layout.getLineStart(firstLine);
        for (int i = 0; i < firstStart; i++) {
            if (text.charAt(i) == '\n') {
                number++;
            }
        }
        for (int line = firstLine; line <= lastLine; line++) {
            int start = layout.getLineStart(line);
            if (start == 0 || text.charAt(start - 1) == '\n') {
                canvas.drawText(String.valueOf(number), gutterWidth, paddingTop + layout.getLineBaseline(line), paint);
                number++;
            }
        }
    }
}
