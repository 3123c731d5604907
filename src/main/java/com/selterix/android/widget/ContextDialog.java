/*
 * Themed Dialog subclass built from any Context, adding no behavior of its own.
 */
package com.selterix.android.widget;

import android.app.Dialog;
import android.content.Context;

public class ContextDialog extends Dialog {

	public ContextDialog(Context context, int theme) {
		super(context, theme);
	}

}
