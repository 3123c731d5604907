package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that flips the checked state of week5 on Activity_SelectTime, whatever view was
 * tapped.
 */
class Week5ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week5ToggleListener(Activity_SelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.week5.setChecked(!time.week5.isChecked());
    }
}
