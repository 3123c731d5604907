/*
 * Another debounced listener that passes the clicked view to ActivityMoreForgotPassword.click.
 * Rapid repeat clicks are dropped before doClick runs.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordSecondClickListener extends DebouncingOnClickListener {
	final ActivityMoreForgotPassword$$ViewBinder binder;
	final ActivityMoreForgotPassword activity;

	ForgotPasswordSecondClickListener(ActivityMoreForgotPassword$$ViewBinder binder, ActivityMoreForgotPassword activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override public void doClick(View view) {
		activity.click(view);
	}
}
