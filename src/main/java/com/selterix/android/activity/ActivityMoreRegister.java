package com.selterix.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.BindType;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册 / 绑定: the account server's pages for registering (send code, verify it, set the
 * password), for making an account for a WeChat user, and for binding or changing the phone or
 * e-mail. RegisterWebViewClient watches the pages' result addresses and RegisterWebChromeClient
 * shows their alerts and titles.
 */
public class ActivityMoreRegister extends Activity_Base {
    private static final String BIND_TYPE_KEY = "bind_type";

    /** The account the pages work on; a new one when nobody is logged in. */
    LoginWXBean loginBean;
    private WebView webView;

    public static void start(Activity activity, BindType bindType) {
        Intent intent = new Intent(activity, ActivityMoreRegister.class);
        intent.putExtra(BIND_TYPE_KEY, bindType);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_register);
        loginBean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
        if (loginBean == null) {
            loginBean = new LoginWXBean();
        }
        BindType bindType = (BindType) getIntent().getSerializableExtra(BIND_TYPE_KEY);
        if (bindType == null) {
            bindType = BindType.REGISTER;
        }
        titleBar.setTitle(getString(R.string.screens_register_title));

        webView = (WebView) findViewById(R.id.more_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new RegisterWebViewClient(this));
        webView.setWebChromeClient(new RegisterWebChromeClient(this));
        webView.loadUrl(pageUrl(bindType));
    }

    /**
     * The account server's page for the bind type.
     */
    final String pageUrl(BindType bindType) {
        String os = Build.VERSION.RELEASE;
        String sysId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        String device = encode(Build.MODEL == null ? "" : Build.MODEL.replace(" ", ""));
        String token = encode(LoginUtils.getToken());
        switch (bindType) {
            case WX_BIND_NEW_ACCOUNT:
                return String.format(ApiConstants.BIND_PHONE_PAGE_URL, os, sysId, device,
                        encode(loginBean.getWxid()), "1", encode(loginBean.getWxname()));
            case BIND_PHONE:
                return String.format(ApiConstants.ACC_NUM_BIND_URL, os, sysId, device, token, "phone");
            case BIND_EMAIL:
                return String.format(ApiConstants.ACC_NUM_BIND_URL, os, sysId, device, token, "email");
            case CHANGE_PHONE:
                return String.format(ApiConstants.ACC_NUM_INDEX_URL, os, sysId, device, token, "phone");
            case CHANGE_EMAIL:
                return String.format(ApiConstants.ACC_NUM_INDEX_URL, os, sysId, device, token, "email");
            case REGISTER:
            default:
                return String.format(ApiConstants.REGISTER_URL, os, sysId, device);
        }
    }

    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Fetches the account behind a token a page handed back; RegisterLoginCallback stores it as
     * the logged-in user.
     */
    void requestLoginInfo(String token, String accNum, String deviceKey) {
        showLoading();
        addSubscription(AccountApi.getInstance().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterLoginCallback(this, token, deviceKey, accNum), new RegisterErrorCallback(this)));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
