package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.R;
import com.selterix.baselib.utils.LogUtils;

class WebViewBackClickListener implements View.OnClickListener {
    final Activity_WebView activity;

    WebViewBackClickListener(Activity_WebView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.webView.canGoBack()) {
            String broserUrl = activity.webView.getUrl();
            LogUtils.logDebug("Activity_WebView", "onClick: url = " + broserUrl);
            if ("https://pay.vendor.example/ts/android-auth/wx-wap-result".equals(broserUrl)) {
                activity.finish();
            } else if (broserUrl.contains("https://pay.vendor.example/ts/qr/success")) {
                activity.finish();
            } else {
                activity.webView.goBack();
                if (broserUrl.contains("tspay")) {
                    activity.actionBar.setTitle(R.string.titlemenu_pay);
                } else if (broserUrl.contains("alipay")) {
                    activity.actionBar.setTitle(R.string.text_subtitlealipaylogin);
                } else {
                    activity.actionBar.setTitle(R.string.more_qqlogin);
                }
            }
        } else {
            activity.finish();
        }
    }

}
