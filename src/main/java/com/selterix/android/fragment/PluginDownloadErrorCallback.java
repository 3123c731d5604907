/*
 * Error action for PluginDownloadFragment that ignores the throwable. After 500 ms it ends the
 * list's pull-to-refresh state through PluginDownloadRetryRunnable.
 */
package com.selterix.android.fragment;

import android.os.Handler;

class PluginDownloadErrorCallback implements rx.functions.Action1<Throwable> {

    final PluginDownloadFragment fragment;

    PluginDownloadErrorCallback(final PluginDownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理下载错误
     *
     * @param throwable 异常
     */
    public void handleError(Throwable throwable) {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new PluginDownloadRetryRunnable(this), 500);
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }
}
