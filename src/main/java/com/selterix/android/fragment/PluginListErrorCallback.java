/*
 * Error action for the plugin list request that ignores the throwable. After 500 ms on the calling
 * thread's looper, PluginListRetryRunnable ends the list's refresh state so the pull indicator
 * closes.
 */
package com.selterix.android.fragment;

import android.os.Handler;

class PluginListErrorCallback implements rx.functions.Action1<Throwable> {

    final PluginDownloadFragment fragment;

    PluginListErrorCallback(final PluginDownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理下载错误
     *
     * @param throwable 异常
     */
    public void handleError(Throwable throwable) {
        new Handler().postDelayed(new PluginListRetryRunnable(this), 500);
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }
}
