/*
 * A vertical scroll view holding one text view, chosen once when the control is built: an
 * EditorEditText when editable, otherwise an EditorTextView, each given this scroll view through
 * setScrollView. onDraw keeps the inner view at least as large as the padded viewport, and each
 * scroll asks the inner view to redraw.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selterix.android.R;

public class EditorControl extends ScrollView {
    private TextView editor;
    private int lastWidth;
    private int lastHeight;

    private boolean editable;

    public EditorControl(Context context) {
        super(context);
        initEditor(null);
    }

    public EditorControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditor(attrs);
    }

    public EditorControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditor(attrs);
    }

    private void initEditor(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EditorControl, 0, 0);
            try {
                // Index 0 of the EditorControl styleable, defaulting to true when the attribute is
                // absent; a control built without attrs is read-only.
                editable = array.getBoolean(0, true);
            } finally {
                array.recycle();
            }
        } else {
            editable = false;
        }

        setVerticalScrollBarEnabled(true);

        if(editable) {
            editor = new EditorEditText(getContext());
            ((EditorEditText)editor).setScrollView(this);
        } else {
            editor = new EditorTextView(getContext());
            ((EditorTextView)editor).setScrollView(this);
        }

        addView(editor);
    }

    public EditorEditText getEditorEditText() {
        // Each getter returns null in the other mode, since editor holds only one of the two
        // types.
        if(!editable) return null;
        return (EditorEditText)editor;
    }

    public EditorTextView getEditorTextView() {
        if(editable) return null;
        return (EditorTextView)editor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        // On a size change this frame is skipped: the minimum size is set to the new inner size
        // and a redraw is requested, so the next frame is drawn with content filling the viewport.
        if(lastHeight != height || lastWidth != width) {
            lastWidth = width;
            lastHeight = height;
            editor.setMinWidth(lastWidth);
            editor.setMinHeight(lastHeight);
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // postInvalidate queues a redraw of the inner view after each scroll instead of drawing at
        // once.
        editor.postInvalidate();
    }
}
