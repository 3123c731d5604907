/*
 * Handles a tap on an installed app's info button, delivered as an Rx action. It checks
 * connectivity and asks the adapter for a toast if offline; otherwise it opens the script info
 * screen with the app's name and package name as extras.
 */
package com.selterix.android.adapter;

import android.content.Intent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.SeeAppScriptInfoActivity;
import com.selterix.android.util.NetworkUtils;

class AppInfoClickListener implements rx.functions.Action1 {
	final LocalAppAdapter adapter;
	final String name;
	final String packageName;

	AppInfoClickListener(LocalAppAdapter adapter, String name, String packageName) {
		this.adapter = adapter;
		this.name = name;
		this.packageName = packageName;
	}

	public void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
			adapter.showToast(R.string.network_anomaly);
			return;
		}
		Intent intent = new Intent(adapter.context, SeeAppScriptInfoActivity.class);
		intent.putExtra("appname", name);
		intent.putExtra("packagename", packageName);
		adapter.context.startActivity(intent);
	}

	@Override
	public void call(Object o) {
		// Rx hands over the emitted item as Object, and the cast expects the clicked View.
		onClick((View) o);
	}
}
