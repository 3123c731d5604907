package com.selterix.android.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows the text as it is typed, unmasked.
 */
class PlainTextTransformation implements TransformationMethod {

    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }

    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
