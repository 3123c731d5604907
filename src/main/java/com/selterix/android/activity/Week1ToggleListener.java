package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that flips the checked state of week1 on Activity_SelectTime, whatever view was
 * tapped.
 */
class Week1ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week1ToggleListener(Activity_SelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.week1.setChecked(!time.week1.isChecked());
    }
}
