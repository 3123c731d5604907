/*
 * Themed Dialog for contact details. Its static intent field holds the last intent ContactLinkSpan
 * started, and that field is shared across every instance.
 */
package com.selterix.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public class ContactDialog extends Dialog {

	private static final String WEBSITE_URL = "http://www.appvendor.example/product";
	private static final String QQ_URL = "http://wpa.qq.com/msgrd?v=3&uin=100000000&site=qq&menu=yes";
	private static final String QQ_URL_COPY = "http://wpa.qq.com/msgrd?v=3&uin=100000000&site=qq&menu=yes";
	static Intent intent;

	public ContactDialog(Context context, int theme) {
		super(context, theme);
	}

}
