/*
 * Dialog button listener on MainActivity that dismisses the dialog and stores true under
 * MIUI_HIDDEN_PATTERN in ConfigStore for other code to read.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.baselib.utils.ConfigStore;

class MiuiHiddenPatternListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MiuiHiddenPatternListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ConfigStore.getInstance().put("MIUI_HIDDEN_PATTERN", true);
    }
}
