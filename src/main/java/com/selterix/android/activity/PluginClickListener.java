/*
 * Same forwarding as PluginButtonClickListener: a debounced click on the plugin screen reaches the
 * activity's click method along with the view that was clicked.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PluginClickListener extends DebouncingOnClickListener {
    final Activity_Plugin$$ViewBinder binder;
    final Activity_Plugin plugin;

    PluginClickListener(Activity_Plugin$$ViewBinder binder, Activity_Plugin plugin) {
        this.binder = binder;
        this.plugin = plugin;
    }

    @Override
    public void doClick(View v) {
        plugin.click(v);
    }
}
