package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the icon and name views of a row for FileListAdapter.
 */
public class LogFileViewHolder {
	ImageView icon;
	TextView name;
	
	public LogFileViewHolder(FileListAdapter owner) {
		this.owner = owner;
	}

	final FileListAdapter owner;
}
