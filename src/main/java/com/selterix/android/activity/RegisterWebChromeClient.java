/*
 * Customizes the registration WebView's browser chrome: JavaScript alerts become the app's own
 * message dialog and page titles are copied into the activity's title bar.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selterix.android.R;
import com.selterix.android.widget.MessageDialogBuilder;

class RegisterWebChromeClient extends WebChromeClient {
    final ActivityMoreRegister register;

    RegisterWebChromeClient(ActivityMoreRegister register) {
        this.register = register;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        MessageDialogBuilder builder = new MessageDialogBuilder(this.register);
        builder.setSubtitle(this.register.getString(R.string.web_alert_title));
        builder.setMessage(message);
        String okText = this.register.getString(R.string.web_alert_ok);
        DialogInterface.OnClickListener okListener = new RegisterAlertOkListener(this);
        builder.setConfirmButton(okText, okListener);
        builder.create().show();
        // The JsResult is confirmed at once rather than from the button, so the page script
        // resumes while the dialog is still up; returning true stops WebView from showing its own
        // alert.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title bar follows each page title the WebView reports, so it changes as the user
        // moves between registration pages.
        this.register.titleBar.setTitle(title);
    }
}
