/*
 * Caches the views of one cloud-script row; CloudScriptAdapter fills it once on inflate and reuses
 * it on recycle. The progress bar's tag marks the URL the row is downloading.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 云端脚本列表Item的Holder类
 */
public class CloudItemHolder {

    TextView nameView;
    TextView statusView;
    TextView versionView;
    ImageView iconView;
    TextView iconWord;
    View divider;
    ProgressBar progressBar;
    final CloudScriptAdapter adapter;


    public CloudItemHolder(CloudScriptAdapter adapter) {
        this.adapter = adapter;
    }
}
