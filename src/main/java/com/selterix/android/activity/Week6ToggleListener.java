package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that flips the checked state of week6 on Activity_SelectTime, whatever view was
 * tapped.
 */
class Week6ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week6ToggleListener(Activity_SelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.week6.setChecked(!time.week6.isChecked());
    }
}
