package com.selterix.android.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Single-choice picker over a list of options; the chosen index goes to onOptionSelected.
 */
public abstract class OptionPickerPopup implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final List options;
    private String title;
    private int selectedIndex = -1;

    public OptionPickerPopup(Activity activity, List options) {
        this.activity = activity;
        this.options = options;
    }

    public OptionPickerPopup setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public OptionPickerPopup setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, selectedIndex, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        onOptionSelected(which);
    }

    public abstract void onOptionSelected(int index);
}
