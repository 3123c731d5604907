/*
 * Finishes Activity_ZXing when its dialog is cancelled, for example by the back key, so cancelling
 * leaves the scanner rather than only closing the dialog.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final Activity_ZXing activity;

    DialogCancelListener(Activity_ZXing activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
