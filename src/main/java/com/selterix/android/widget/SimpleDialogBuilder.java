/*
 * Builds a non-cancelable full-screen dialog from dialog_simple_guide whose action button reports
 * to the listener set here. DialogButtonClickListener reads that listener at click time, so
 * setListener may be called before or after create.
 */
package com.selterix.android.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selterix.android.R;

public class SimpleDialogBuilder {

    private Activity activity;
    DialogInterface.OnClickListener listener;

    public SimpleDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public ActivityDialog create() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final ActivityDialog dialog = new ActivityDialog(activity, R.style.MessageDialogStyle);
        View contentView = inflater
                .inflate(R.layout.dialog_simple_guide, null);
        contentView.findViewById(R.id.action_button)
                .setOnClickListener(new DialogButtonClickListener(SimpleDialogBuilder.this, dialog));

        Display screenDisplay = activity.getWindowManager().getDefaultDisplay();

        Point size = new Point();
        // Content is sized to the display size in pixels; a 1080 by 1920 display gives exactly
        // those layout params.
        screenDisplay.getSize(size);
        final int width = size.x;
        final int height = size.y;
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(width, height));
        // The back key cannot cancel this dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    public SimpleDialogBuilder setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
