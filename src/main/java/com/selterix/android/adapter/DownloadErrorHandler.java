/*
 * Error callback for the script download-info request; any error it receives is shown as a short
 * toast through the adapter's context.
 */
package com.selterix.android.adapter;

import android.widget.Toast;

import com.selterix.android.R;

class DownloadErrorHandler implements rx.functions.Action1 {

    final CloudScriptAdapter adapter;

    DownloadErrorHandler(CloudScriptAdapter adapter) {
        this.adapter = adapter;
    }

    public void onError(Throwable error) {
        Toast.makeText(this.adapter.context, R.string.can_not_dowbload_line, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void call(Object value) {
        // RxJava hands the Throwable over as a raw Object, so it is cast back here.
        onError((Throwable) value);
    }
}
