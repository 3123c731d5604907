/*
 * A second debounced listener for ScriptStoresActivity; each accepted click passes its view on to
 * onViewClicked.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoresSecondClickListener extends DebouncingOnClickListener {
	final ScriptStoresActivity$$ViewBinder binder;
	final ScriptStoresActivity activity;

	StoresSecondClickListener(ScriptStoresActivity$$ViewBinder binder, ScriptStoresActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
