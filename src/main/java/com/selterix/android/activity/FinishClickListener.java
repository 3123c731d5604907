/*
 * Closes the scanner screen: any click on the attached view finishes Activity_ZXing.
 */
package com.selterix.android.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Activity_ZXing activity;

    FinishClickListener(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
