package com.selterix.android.activity;

import android.view.View;

/**
 * Click handler that inverts week7's checked state on Activity_SelectTime, ignoring which view
 * received the click.
 */
class Week7ToggleListener implements View.OnClickListener {

    final Activity_SelectTime time;

    Week7ToggleListener(Activity_SelectTime time) {
        super();
        this.time = time;
    }

    @Override
    public void onClick(View view) {
        time.week7.setChecked(!time.week7.isChecked());
    }
}
