package com.selterix.android.widget;

import android.view.View;

/**
 * Adapts a View.OnClickListener to the rx.functions.Action1 callback. The object passed in must be a View.
 */
class RightTextClickBridge implements rx.functions.Action1 {
	final ActionTitleBar owner;
	final View.OnClickListener listener;
	RightTextClickBridge(ActionTitleBar titleBar, View.OnClickListener listener) {
		this.owner = titleBar;
		this.listener = listener;
	}

	public void dispatchClick(View view) {
		this.listener.onClick(view);
	}

	public void call(Object value) {
		this.dispatchClick((View) value);
	}
}
