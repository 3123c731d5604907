/*
 * Dialog button handler that closes the accessibility guide and stores the ACCESSIBILITY_GUIDE
 * flag as true in ConfigStore.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

import com.selterix.baselib.utils.ConfigStore;

class AccessibilityGuideClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    AccessibilityGuideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button wired to this listener sets the same
        // flag.
        dialog.dismiss();
        ConfigStore.getInstance().put("ACCESSIBILITY_GUIDE", true);
    }
}
