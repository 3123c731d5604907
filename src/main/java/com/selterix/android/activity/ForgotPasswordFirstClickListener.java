/*
 * Forwards a click to ActivityMoreForgotPassword.click along with the clicked view. As a
 * DebouncingOnClickListener, it ignores a second click that arrives right after the first.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordFirstClickListener extends DebouncingOnClickListener {
	final ActivityMoreForgotPassword$$ViewBinder binder;
	final ActivityMoreForgotPassword activity;

	ForgotPasswordFirstClickListener(ActivityMoreForgotPassword$$ViewBinder binder, ActivityMoreForgotPassword activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override public void doClick(View view) {
		activity.click(view);
	}
}
