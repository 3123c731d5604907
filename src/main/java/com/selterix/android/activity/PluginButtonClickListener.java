/*
 * Butterknife click binding for the plugin screen; each click that passes the debounce is
 * forwarded, view included, to the activity's click method.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PluginButtonClickListener extends DebouncingOnClickListener {
    final Activity_Plugin$$ViewBinder binder;
    final Activity_Plugin plugin;

    PluginButtonClickListener(Activity_Plugin$$ViewBinder binder, Activity_Plugin plugin) {
        this.binder = binder;
        this.plugin = plugin;
    }

    @Override
    public void doClick(View v) {
        plugin.click(v);
    }
}
