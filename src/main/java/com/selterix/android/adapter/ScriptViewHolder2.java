package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the icon and name views of a row for FileListAdapter.
 */
public class ScriptViewHolder2 {
	ImageView icon;
	TextView name;
	
	public ScriptViewHolder2(FileListAdapter owner) {
		this.owner = owner;
	}

	final FileListAdapter owner;
}
