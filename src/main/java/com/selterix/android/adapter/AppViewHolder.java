/*
 * Caches one LocalAppAdapter row's icon and text views so recycled rows skip lookups.
 */
package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder {
	ImageView icon;
	TextView name, scriptNumber, action;
	final LocalAppAdapter adapter;

	public AppViewHolder(LocalAppAdapter adapter) {
		this.adapter = adapter;
	}
}
