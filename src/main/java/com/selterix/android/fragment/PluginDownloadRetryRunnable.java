/*
 * Delayed task, posted by PluginDownloadErrorCallback, that ends the refresh animation on
 * PluginDownloadFragment's list. It skips the call when the list is null.
 */
package com.selterix.android.fragment;

class PluginDownloadRetryRunnable implements Runnable {

    final PluginDownloadErrorCallback callback;

    PluginDownloadRetryRunnable(final PluginDownloadErrorCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.listView != null)
            callback.fragment.listView.onRefreshComplete();
    }
}
