/*
 * Confirm button handler that closes the dialog and marks the fragment's service as running. It
 * then pushes that true state to the service switch so the switch matches the flag.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class ServiceSwitchConfirmListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    ServiceSwitchConfirmListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        fragment.serviceRunning = true;
        fragment.moreSbServiceSwitch.setSwitchState(fragment.serviceRunning);
    }
}
