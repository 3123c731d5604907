package com.selterix.android.activity;

import android.content.DialogInterface;

/**
 * "Go to settings now" of the MIUI hide-mode hint: closes the hint and opens MIUI's hidden-apps
 * settings. The hint is asked again until "later" is chosen (MiuiHiddenPatternListener).
 */
class PatternDialogPositiveListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PatternDialogPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openMiuiHiddenAppsConfig();
    }
}
