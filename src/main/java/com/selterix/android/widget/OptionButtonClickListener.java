/*
 * Forwards a click on the message dialog's option row to the builder's optionListener as
 * BUTTON_POSITIVE; it does not dismiss the dialog itself.
 */
package com.selterix.android.widget;

import android.content.DialogInterface;
import android.view.View;

class OptionButtonClickListener implements View.OnClickListener {
	final MessageDialogBuilder owner;
	final ThemedDialog dialog;
	OptionButtonClickListener(MessageDialogBuilder t, ThemedDialog d) {
		owner = t;
		dialog = d;
	}

	public void onClick(View v) {
		if (owner.optionListener != null) {
			owner.optionListener.onClick(dialog,
                    DialogInterface.BUTTON_POSITIVE);
		}
	}
}
