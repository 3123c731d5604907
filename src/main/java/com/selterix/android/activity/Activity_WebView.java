/*
 * Shows a single URL in a WebView and titles the screen according to which known address the URL
 * matches. createIntent stores the URL under URL_KEY. onCreate finishes with a toast when the URL
 * is empty; otherwise setupWebView picks the title and final URL, enables JavaScript and DOM
 * storage, and installs the clients. The title-bar back button and the back key walk the page
 * history. downloadScript asks AccountApi for script authorization and routes the outcome to
 * callback objects bound to this activity, and onDestroy detaches and destroys the WebView.
 */
package com.selterix.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.core.CoreInterface;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.NetworkUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;

import java.net.URLEncoder;

public class Activity_WebView extends Activity_Base {

    private static final String TAG = "Activity_WebView";
    private static final String URL_KEY = "url_key";
    /**
     * Set only on the about-us branch, where the app version and fixed query parameters are
     * appended.
     */
    String fullUrl;

    private String url;

    WebView webView;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, Activity_WebView.class);
        intent.putExtra(URL_KEY, url);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = (WebView) findViewById(R.id.webView);
        // Passing true also drops disk-cached files, so every open fetches the page again.
        webView.clearCache(true);
        ProgressBar webProgressBar = (ProgressBar) findViewById(R.id.webviewprogress);
        LogUtils.debug(TAG, "二维码中的url是" + url);

        // Falls back to ApiConstants.DEVICE_SIGNATURE when no device id is stored under this key.
        final String device = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        // The branches are tested in order and the first match wins; a URL that matches nothing
        // still loads, but the title is left unchanged.
        if (url.startsWith("http://wiki.vendor.example")) { // 客服
            LogUtils.error(TAG, "mWebUrl = 客服 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.service);
        } else if (url.startsWith("https://storeauth.vendor.example/api/qrcode?action=download")) { // 下载
            LogUtils.error(TAG, "mWebUrl = 下载 : " + url);
            // Formatted as width x height, so 1080 and 1920 give "1080x1920". It is URL-encoded
            // and appended with the OS release and model as query parameters.
            String resolution = String.format("%dx%d", CoreInterface.getScreenWidth(), CoreInterface.getScreenHeight());
            webView.loadUrl(url + "&device_os=2&device=" + device + "&device_version=" + URLEncoder.encode(android.os.Build.VERSION.RELEASE + "") + "&resolution=" + URLEncoder.encode(resolution) + "&device_type=" + URLEncoder.encode(Build.MODEL));
            titleBar.setTitle(R.string.download);
        } else if (url.startsWith("https://dev.vendor.example/api/qrcode?action=tsauth")) { // 授权
            LogUtils.error(TAG, "mWebUrl = 授权 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_authorization);
        } else if (url.startsWith("http://helpdoc.vendor.example")) { // 手册
            LogUtils.error(TAG, "mWebUrl = 手册 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_document);
        } else if (url.startsWith(ApiConstants.ABOUT_US_URL)) { // 关于我们
            LogUtils.error(TAG, "mWebUrl = 我们 : " + url);

            try {
                PackageManager packManager = getPackageManager();
                PackageInfo packInfo = packManager.getPackageInfo(getPackageName(), 0);
                // appVersion stays null if the lookup fails, and the query string then carries
                // "null".
                appVersion = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The parameters are appended directly with no separator, so the about-us URL must
            // already end with "?" or "&".
            fullUrl = url + "ts-version=" + appVersion + "&lua-version=5.2.3" + "&show=1"; // 关于我们
            webView.loadUrl(fullUrl);

            // Exposes JsNavigationBridge to page scripts as the global Android object, but only
            // for the about-us page.
            webView.addJavascriptInterface(new JsNavigationBridge(this), "Android");// 实现了js和android互调
            titleBar.setTitle(R.string.title_about_us);
        } else if (url.startsWith("http://www.vendor.example/eula.html")) { // 使用协议
            LogUtils.error(TAG, "mWebUrl = 协议 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_terms);
        } else if (url.startsWith("https://storeauth.vendor.example/preview?tsp=")) { // 详情
            LogUtils.error(TAG, "mWebUrl = 详情 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_detail);
        } else if (url.equalsIgnoreCase("http://service.portal.example/page/rights")) { // 免责
            LogUtils.error(TAG, "mWebUrl = 免责 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_disclaimer);
        } else if (url.startsWith("https://tspay.vendor.example/ts/qr/a-auth?device=")) { // 扫一扫付款
            LogUtils.error(TAG, "mWebUrl = 扫一扫付款 : " + url);
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_swipe_and_pay);
        } else if (url.startsWith("https://tspay.vendor.example/tslib/order/index")) {
            webView.loadUrl(url);
            titleBar.setTitle(R.string.vip_order);
        } else if (url.contains("input-download")) {
            webView.loadUrl(url);
            titleBar.setTitle(R.string.title_detail);
        } else if (url.startsWith("https://dev.vendor.example/about/yszc")) {
            webView.loadUrl(url);
            titleBar.setTitle(R.string.public_privacy_policy);
        } else {
            LogUtils.error(TAG, "mWebUrl = 其他 : " + url);
            webView.loadUrl(url);
        }

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //做兼容处理
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); //5.0以上禁止https页面加载http资源(5.0以下默认允许，5.0+默认禁止)
        }

        webView.setWebViewClient(new SslAcceptClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置可以支持执行js
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true); // 设置开启 DOM 存储功能
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this, webProgressBar));
    }

    private String appVersion;

    /**
     * Shows an alert and returns when offline. Otherwise it requests authorization with the script
     * id and version id, and adds the subscription to subscriptions; success goes to
     * DecryptResultCallback and errors go to ErrorResultCallback.
     */
    public void downloadScript(Data_AllScriptInfo data_allscriptinfo, String nonce, boolean autoView, boolean needCache) {
        if (!NetworkUtils.isConnected(Activity_WebView.this)) {
            showAlert(getString(R.string.alert), getString(R.string.no_net));
            return;
        }
        int s = data_allscriptinfo.getScriptId();
        String s2 = data_allscriptinfo.getScriptVerid();
        subscriptions.add(AccountApi.getInstance().getScriptAuthorization(s, s2, nonce, autoView).subscribe(new DecryptResultCallback(Activity_WebView.this), new ErrorResultCallback(Activity_WebView.this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_webview);

        // The assignment inside the test stores the extra in url, which setupWebView reads
        // afterwards.
        if (TextUtils.isEmpty(

                url = this.getIntent().getStringExtra(URL_KEY)

        )) {
            showToast(R.string.url_empty);
            finish();
        } else {
            setupWebView();
            titleBar.getBackBtn().setOnClickListener(new WebViewBackClickListener(this));
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy. Any exception, such as a missing
        // parent, is only logged, so super.onDestroy always runs.
        try {
            if (webView != null) {
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);

                webView.setTag(null);
                webView.clearHistory();

                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled only for the back key while history exists; otherwise the default back behaviour
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Read before goBack, so the title below is chosen from the page being left, not the
            // page returned to.
            String url = webView.getUrl();
            if ("http://tspay.vendor.example/ts/android-auth/wx-wap-result".equals(url)) {
                finish();
            }
            // On the payment success page the history walk is skipped and the activity finishes.
            if (!url.contains("http://tspay.vendor.example/ts/qr/success")) {
                webView.goBack();
                if (url.contains("tspay")) {
                    titleBar.setTitle(R.string.title_pay);
                } else if (url.contains("alipay")) {
                    titleBar.setTitle(R.string.title_buy);
                } else {
                    titleBar.setTitle(R.string.title_about_us);
                }
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    boolean firstLoad = true;
}
