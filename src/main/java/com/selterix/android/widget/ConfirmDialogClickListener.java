/*
 * Handles the two buttons of an AgreementDialog. Each click dismisses the dialog first. It then
 * reports the choice to the static AgreementDialog.listener, which all instances share.
 */
package com.selterix.android.widget;

import android.view.View;
import com.selterix.android.R;

class ConfirmDialogClickListener implements View.OnClickListener {

	AgreementDialog dialog;

	ConfirmDialogClickListener(AgreementDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// disagree button
		case R.id.prompt_tv_cancel:
			dialog.dismiss();
			AgreementDialog.listener.onDisagree();
			break;
		// agree button
		case R.id.prompt_tv_confirm:
			dialog.dismiss();
			AgreementDialog.listener.onAgree();
			break;
		}
	}

}
