/*
 * Forwards the dialog's dismiss event to SpeedTestDialog's dismissListener. The field is read at
 * dismiss time, so a listener set after creation still applies. With none set, nothing happens.
 */
package com.selterix.android.widget;

import android.content.DialogInterface;

class DismissListenerAdapter implements DialogInterface.OnDismissListener {

	final SpeedTestDialog owner;

	DismissListenerAdapter(SpeedTestDialog speedTestDialog) {
		owner = speedTestDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (owner.dismissListener != null) {
			owner.dismissListener.onDismiss(dialog);
		}
	}

}
