/*
 * Receives the dialog and the DialogAction of the button the user pressed.
 */
package com.selterix.android.widget;

import android.content.DialogInterface;

public interface OnDialogItemClickListener {
	public void onItemClick(DialogInterface dialog, DialogAction action);
}
