/*
 * Confirm button of the date error dialog: it opens the system date and time settings through
 * Settings.ACTION_DATE_SETTINGS.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenDateSettingsListener implements DialogInterface.OnClickListener {
    final MainDateErrorHandler parent;

    OpenDateSettingsListener(MainDateErrorHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent timeIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
        parent.activity.startActivity(timeIntent);
        // The dialog cannot be cancelled, so it must be dismissed here.
        dialog.dismiss();
    }
}
