/*
 * WebViewClient for Activity_WebView that cancels every SSL error, so a page whose certificate
 * fails the check stops loading instead of continuing.
 */
package com.selterix.android.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslAcceptClient extends WebViewClient {


    SslAcceptClient(Activity_WebView activity_webview) {
        activity = activity_webview;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslerror) {
        // cancel is the only handling, whatever kind of SslError is reported.
        sslErrorHandler.cancel();
    }

    final Activity_WebView activity;
}
