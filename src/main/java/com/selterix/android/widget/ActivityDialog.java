/*
 * Themed Dialog subclass whose constructor accepts only an Activity as its context.
 */
package com.selterix.android.widget;

import android.app.Activity;
import android.app.Dialog;

public class ActivityDialog extends Dialog {

	public ActivityDialog(Activity context, int theme) {
		super(context, theme);
	}

}
