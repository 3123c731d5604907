package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that inverts week2's checked state on Activity_SelectTime, ignoring which view
 * received the click.
 */
class Week2ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week2ToggleListener(Activity_SelectTime time) {
        super();
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.week2.setChecked(!time.week2.isChecked());
    }
}
