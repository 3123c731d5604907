package com.selterix.android.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. It does not use the activity it holds.
 */
class ShareDeleteCancelClickListener implements DialogInterface.OnClickListener {
	final SharingMyScriptActivity activity;

	ShareDeleteCancelClickListener(SharingMyScriptActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
