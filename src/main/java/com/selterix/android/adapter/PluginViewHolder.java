/*
 * Holds the three text views of one PluginDownloadAdapter row for reuse.
 */
package com.selterix.android.adapter;

import android.widget.TextView;

public class PluginViewHolder {
	TextView filenameView,infoView,actionView;

	public PluginViewHolder(PluginDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	final PluginDownloadAdapter adapter;
}
