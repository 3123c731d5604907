package com.selterix.android.activity;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. It does not use the activity it holds.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {
	final SharingMyScriptActivity activity;

	DismissClickListener2(SharingMyScriptActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
