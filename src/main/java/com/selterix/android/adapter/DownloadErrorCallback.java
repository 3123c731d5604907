/*
 * RxJava error action for the download-info request. For any Throwable it shows a short
 * download-error toast using the adapter's context.
 */
package com.selterix.android.adapter;

import android.widget.Toast;

import com.selterix.android.R;

class DownloadErrorCallback implements rx.functions.Action1 {
    final ScriptsAdapter adapter;

    DownloadErrorCallback(ScriptsAdapter adapter) {
        this.adapter = adapter;
    }

    public void showError(Throwable mThrowable) {
        Toast.makeText(this.adapter.context, R.string.download_error_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void call(Object o) {
        Throwable t = (Throwable) o;
        showError(t);
    }
}
