/*
 * Shows a short toast with a string resource through the adapter's context. LocalAppAdapter posts
 * it to the main looper, so the toast is made on the UI thread.
 */
package com.selterix.android.adapter;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final LocalAppAdapter adapter;
	final int messageResId;

	ToastRunnable(LocalAppAdapter adapter, int messageResId) {
		this.adapter = adapter;
		this.messageResId = messageResId;
	}

	@Override
	public void run() {
		Toast.makeText(adapter.context, adapter.context.getResources().getString(messageResId), Toast.LENGTH_SHORT).show();
	}
}
