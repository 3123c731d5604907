/*
 * Debounced click listener that hands the clicked view to ScriptStoresActivity.onViewClicked,
 * ignoring a click that follows right after another.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoresFirstClickListener extends DebouncingOnClickListener {
	final ScriptStoresActivity$$ViewBinder binder;
	final ScriptStoresActivity activity;

	StoresFirstClickListener(ScriptStoresActivity$$ViewBinder binder, ScriptStoresActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
