/*
 * Click handler that clears MyFragment's msgEnabled flag, hides its message box, and opens
 * Activity_WebView on the purchase page. The current login token is placed in the page's query
 * string.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;

import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.LoginUtils;

import java.util.Locale;

class BuyVipClickListener2 implements View.OnClickListener {

    final MyFragment fragment;

    BuyVipClickListener2(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.msgEnabled = false;
        fragment.msgBox.setVisibility(View.GONE); // 去掉消息框
        // String.format does not URL-encode, so the token is inserted into the query exactly as
        // LoginUtils returns it.
        String url = String.format(Locale.getDefault(),
                "https://payment.example/app/android-auth/buy-vip?token=%s&ping_type=2", LoginUtils.getToken());
        Intent intent = Activity_WebView.createIntent(fragment.getActivity(), url);
        fragment.startActivity(intent);
    }
}
