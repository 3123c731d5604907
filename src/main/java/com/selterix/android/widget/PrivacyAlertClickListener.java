/*
 * Handles the privacy alert's agree and disagree views. Each click dismisses the dialog, then
 * calls the matching method on the static PrivacyAlertDialog.listener.
 */
package com.selterix.android.widget;

import android.view.View;

import com.selterix.android.R;

class PrivacyAlertClickListener implements View.OnClickListener {

	PrivacyAlertDialog dialog;

	PrivacyAlertClickListener(PrivacyAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.disagree:
			dialog.dismiss();
			PrivacyAlertDialog.listener.onDisagree();
			break;
		case R.id.agree:
			dialog.dismiss();
			PrivacyAlertDialog.listener.onAgree();
			break;
		}
	}

}
