package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that flips the checked state of week4 on Activity_SelectTime, whatever view was
 * tapped.
 */
class Week4ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week4ToggleListener(Activity_SelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.week4.setChecked(!time.week4.isChecked());
    }
}
