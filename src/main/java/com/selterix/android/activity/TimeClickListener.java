/*
 * Click handler that only calls returnSelectedWeekdays on Activity_SelectTime, whichever view was
 * clicked.
 */
package com.selterix.android.activity;

import android.view.View;

class TimeClickListener implements View.OnClickListener {

    final Activity_SelectTime time;

    TimeClickListener(Activity_SelectTime time) {
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        time.returnSelectedWeekdays();
    }

}
