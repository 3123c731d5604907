/*
 * Looks up a row's icon, label and package-name views once, so AppListAdapter can reuse them
 * through the row's tag when the row is recycled.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterix.android.R;

class AppViewHolder {
    ImageView icon;
    TextView label;
    TextView packageName;
    final Activity_App app;

    public AppViewHolder(Activity_App app, View view) {
        this.app = app;
        this.icon = (ImageView) view.findViewById(R.id.autorun_apk_icon);
        this.label = (TextView) view.findViewById(R.id.autorun_apk_label);
        this.packageName = (TextView) view.findViewById(R.id.autorun_apk_pckg_name);
    }
}
