/*
 * Themed dialog for the privacy alert. Its static listener, set through setListener, is what
 * PrivacyAlertClickListener calls, so the latest listener set applies to every instance.
 */
package com.selterix.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public class PrivacyAlertDialog extends Dialog {

	private static final String TAG = "PrivacyAlertDialog";
	private static final String WEBSITE_URL = "http://www.appvendor.example";
	static PrivacyAlertListener listener;
	private static Intent intent;

	public PrivacyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setListener(PrivacyAlertListener listener) {
		this.listener = listener;
	}

}
