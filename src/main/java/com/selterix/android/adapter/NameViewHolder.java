/*
 * Holds the name TextView of one PluginNameAdapter row for reuse.
 */
package com.selterix.android.adapter;

import android.widget.TextView;

public class NameViewHolder {
	TextView nameView;
	public NameViewHolder(PluginNameAdapter owner) {
		this.owner = owner;
	}

	final PluginNameAdapter owner;
}
