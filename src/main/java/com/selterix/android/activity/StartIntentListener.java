/*
 * Confirm-button handler that dismisses the dialog and then starts, from the given activity, the
 * intent fixed at construction.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

class StartIntentListener implements DialogInterface.OnClickListener {
    final Activity_Base activity;
    final Intent intent;

    StartIntentListener(Activity_Base activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(intent);
    }
}
