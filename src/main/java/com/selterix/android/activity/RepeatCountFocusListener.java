/*
 * Focus listener that, when edit_circulation_num on Activity_SetRunMode loses focus, replaces
 * empty, zero, negative or unparsable text with "0".
 */
package com.selterix.android.activity;

import android.view.View;

class RepeatCountFocusListener implements View.OnFocusChangeListener {

    final Activity_SetRunMode mode;

    RepeatCountFocusListener(Activity_SetRunMode mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        try {
            if (!b && (("".equals(mode.edit_circulation_num.getText().toString())
                    || Integer.parseInt(mode.edit_circulation_num.getText().toString()) <= 0))) {
                mode.edit_circulation_num.setText("0");
            }
        } catch (NumberFormatException e) {
            // Reached only on focus loss, for text that isn't a valid int, such as "12a" or a
            // number past Integer.MAX_VALUE.
            mode.edit_circulation_num.setText("0");
        }
    }
}
