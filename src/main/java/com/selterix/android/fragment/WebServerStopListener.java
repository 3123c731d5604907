/*
 * Dialog dismiss listener that stops the WebServer given at construction whenever the dialog
 * closes, whatever the reason; a null server is skipped.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.android.webserver.WebServer;

class WebServerStopListener implements DialogInterface.OnDismissListener {

    final BaseFragment fragment;

    final WebServer server;

    WebServerStopListener(BaseFragment fragment, WebServer server) {
        this.fragment = fragment;
        this.server = server;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (server != null) {
            server.stop();
        }
    }
}
