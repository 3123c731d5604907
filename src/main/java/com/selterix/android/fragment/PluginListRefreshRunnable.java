/*
 * Delayed task, posted after the plugin list reaches the adapter, that ends the list's refresh
 * animation. It does nothing when the list is null.
 */
package com.selterix.android.fragment;

class PluginListRefreshRunnable implements Runnable {

    final PluginListLoadCallback callback;

    PluginListRefreshRunnable(final PluginListLoadCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.listView != null)
            callback.fragment.listView.onRefreshComplete();
    }
}
