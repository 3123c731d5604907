/*
 * Toggles the scanner's flashlight and its icon, using the activity's resumed flag as the current
 * light state.
 */
package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.R;

class FlashToggleListener implements View.OnClickListener {
    final Activity_ZXing activity;

    FlashToggleListener(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The icon is chosen from the state before the toggle. When resumed is true, the
        // open-light icon is set, and then the flag flips.
        if (activity.resumed) {
            activity.lightIcon.setImageResource(R.drawable.icon_qr_open_light);
        } else {
            activity.lightIcon.setImageResource(R.drawable.icon_qr_light);
        }
        activity.toggleFlash();
        activity.resumed = !activity.resumed;
    }

}
