package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that inverts week3's checked state on Activity_SelectTime, ignoring which view
 * received the click.
 */
class Week3ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week3ToggleListener(Activity_SelectTime time) {
        super();
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.week3.setChecked(!time.week3.isChecked());
    }
}
