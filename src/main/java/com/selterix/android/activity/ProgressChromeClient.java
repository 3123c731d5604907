/*
 * Mirrors page loading in Activity_WebView: progress updates drive the given ProgressBar, and each
 * received page title becomes the action bar title.
 */
package com.selterix.android.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressChromeClient extends WebChromeClient {
    final Activity_WebView activity;
    final ProgressBar progressBar;

    ProgressChromeClient(Activity_WebView activity_webview, ProgressBar progressBar) {
        activity = activity_webview;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView, int n) {
        // At 100 the bar is set to GONE so it leaves the layout. Below 100 it is made visible
        // again if needed and given the current value.
        if (n == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            // 4 is View.INVISIBLE. Only that state is switched back to VISIBLE here; a bar that is
            // GONE stays GONE.
            if (4 == progressBar.getVisibility())
                progressBar.setVisibility(View.VISIBLE);

            progressBar.setProgress(n);
        }
        super.onProgressChanged(webView, n);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        activity.actionBar.setTitle(s);
    }

}
