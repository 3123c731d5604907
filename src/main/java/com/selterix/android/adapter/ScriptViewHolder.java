/*
 * Keeps the views of one script-store row so ScriptsAdapter.getView looks them up once and reuses
 * them through the row's tag.
 */
package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ScriptViewHolder {
    TextView typeLabel;
    TextView nameView;
    TextView iconView;
    TextView authorView;
    TextView updateTimeView;
    TextView versionView;
    ImageView actionButton;
    TextView actionWord;
    /**
     * Its tag holds the URL of a running download.
     */
    ProgressBar progressBar;

    final ScriptsAdapter adapter;

    public ScriptViewHolder(ScriptsAdapter adapter) {
        this.adapter = adapter;
    }
}
