/*
 * Clicking the attached view calls Activity_ZXing.openImagePicker and does nothing else.
 */
package com.selterix.android.activity;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
    final Activity_ZXing activity;

    ScanClickListener(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openImagePicker();
    }

}
