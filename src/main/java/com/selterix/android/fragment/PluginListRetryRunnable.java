/*
 * Delayed task, posted after the plugin list request fails, that ends the list's refresh animation
 * so the pull indicator closes. It does nothing when the list is null.
 */
package com.selterix.android.fragment;

class PluginListRetryRunnable implements Runnable {

    final PluginListErrorCallback callback;

    PluginListRetryRunnable(final PluginListErrorCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.listView != null)
            callback.fragment.listView.onRefreshComplete();
    }
}
