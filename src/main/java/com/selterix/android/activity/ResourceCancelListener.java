/*
 * Dialog button handler that only dismisses the dialog it belongs to, whatever button index it
 * receives.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class ResourceCancelListener implements DialogInterface.OnClickListener {

    final Activity_Resource resource;

    ResourceCancelListener(Activity_Resource resource) {
        this.resource = resource;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
