/*
 * Dismisses the contact dialog it was built with when the close view is clicked; nothing else
 * happens on click.
 */
package com.selterix.android.widget;

import android.view.View;

class ContactDialogCloseListener implements View.OnClickListener {

	final ContactDialogBuilder builder;
	final ContactDialog dialog;

	ContactDialogCloseListener(ContactDialogBuilder builder,
			ContactDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
