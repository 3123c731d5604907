/*
 * Finishes Activity_ZXing when any dialog button is pressed. The which argument is ignored, so
 * every button has the same effect.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final Activity_ZXing activity;

    DialogFinishListener(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
