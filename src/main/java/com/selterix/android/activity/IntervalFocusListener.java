/*
 * Focus listener that, when edit_circulation_interval on Activity_SetRunMode loses focus, replaces
 * empty, zero, negative or unparsable text with "0".
 */
package com.selterix.android.activity;

import android.view.View;

class IntervalFocusListener implements View.OnFocusChangeListener {

    final Activity_SetRunMode mode;

    IntervalFocusListener(Activity_SetRunMode mode) {
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        try {
            if (!b && (("".equals(mode.edit_circulation_interval.getText().toString())
                    || Integer.parseInt(mode.edit_circulation_interval.getText().toString()) <= 0))) {
                mode.edit_circulation_interval.setText("0");
            }
        } catch (NumberFormatException e) {
            // Reached only on focus loss, for text that isn't a valid int, such as "abc" or a
            // value beyond Integer.MAX_VALUE.
            mode.edit_circulation_interval.setText("0");
        }
    }
}
