/*
 * Decides, for the page shown in an Activity_WebView, which navigations stay in the WebView and
 * which go elsewhere. shouldOverrideUrlLoading checks connectivity, hands app-scheme links to
 * other apps as VIEW intents, and turns download and auth links into script actions on the owning
 * activity. It adds a Referer or a redirect page for payment URLs and appends the login token to
 * same-origin user list links. The client reads the activity's fullUrl, reads and clears its
 * firstLoad flag, and ends the activity on several paths.
 */
package com.selterix.android.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

class WebViewUrlClient extends WebViewClient {

    /**
     * Owning screen, used as the Context for intents, toasts and strings, and as the holder of
     * fullUrl, firstLoad and the script actions.
     */
    final Activity_WebView activity;

    WebViewUrlClient(Activity_WebView activity_webview) {
        activity = activity_webview;
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        // WebView calls this for each resource the page requests, so losing the network partway
        // through a load closes the screen.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity.getString(R.string.http_error_nonetwork));
            activity.finish();
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onPageFinished(WebView webView, String s) {
        // JavaScript is switched on here only once a page has finished loading.
        webView.getSettings().setJavaScriptEnabled(true);
        LogUtils.logDebug("Activity_WebView", "view : " + webView);
        super.onPageFinished(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Return value contract: true means this client has handled the URL and the WebView must
        // not load it; false lets the WebView load it itself.
        boolean flag = false;
        LogUtils.logInfo("Activity_WebView", "激活的url是===" + url);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity.getString(R.string.http_error_nonetwork));
            flag = true;
        } else {
            // Any non-http URL containing "qq" goes to whatever app handles it; unlike the two
            // branches below, a missing handler is not caught here.
            if (!url.startsWith("http") && url.contains("qq")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                activity.startActivity(intent);
                flag = true;
            } else if (url.startsWith("weixin://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // With no app to take the link, the error is only logged and the URL is still
                    // consumed.
                    ex.printStackTrace();
                }
                flag = true;
            } else if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                flag = true;
            } else {
                // The screen is finished, but the method goes on, so the URL still runs through
                // the checks below.
                if (url.startsWith("tsp://close-page")) {
                    activity.finish();
                }
                if (!TextUtils.isEmpty(url)) {
                    String[] parts = url.split("/");
                    if (parts.length > 5 && parts[2].equals("download")) {
                        if (parts[3].equals("tsp")) {
                            String APP_PUBLIC_SPACE_FILE_PATH = TouchFileUtils.getSelteRixDir("lua");
                            File file = new File(APP_PUBLIC_SPACE_FILE_PATH);
                            File[] fileArray = file.listFiles();
                            if (fileArray != null) {
                                for (int index = 0; index < fileArray.length; ) {
                                    File f = fileArray[index];
                                    String name = f.getName();
                                    // The script is already on the device, as <id>.tsp
                                    if (name.equals(parts[4] + ".tsp")) {
                                        ToastUtil.showToast(activity.getString(R.string.res_script_toast_exist), 1);
                                        activity.finish();
                                        return true;
                                    }
                                    index++;
                                }
                            }
                            LogUtils.logInfo("Activity_WebView", "有数据 先关了当前页");
                            parts = url.split("/");
                            String data = null;
                            try {
                                // The last path segment carries the real download link as Base64
                                // of UTF-8 text; it is decoded before being passed to
                                // MainActivity.
                                data = new String(Base64.decode(parts[5], Base64.DEFAULT), "UTF-8");
                            } catch (UnsupportedEncodingException ex) {
                                ex.printStackTrace();
                            }
                            LogUtils.logDebug("Activity_WebView", "下载链接是 : " + data);
                            LogUtils.logDebug("Activity_WebView", "下载链接是 : " + parts[4]);
                            MainActivity.startWithExtra(activity, "script_download", data);
                            activity.finish();
                            return true;
                        }
                    } else if (parts.length > 5 && parts[2].equals("auth")) {
                        // If the user is not logged in, the link is consumed and nothing else
                        // happens.
                        if(!LoginUtils.ensureLogin(activity)){
                            return true;
                        }
                        else if (parts[3].equals("tsp")) {
                            // Scripts are listed from the directory saved under "App_File_Path",
                            // and the first script whose numeric id, as a string, equals parts[4]
                            // is chosen.
                            String scriptName = ConfigStore.getInstance().getString("App_File_Path", "");
                            List<Data_AllScriptInfo> mAllScriptList = TouchFileUtils.scanScripts(new File(scriptName), false);
                            int found = -1;

                            for (int i = 0; i < mAllScriptList.size(); ++i) {
                                long scriptId = mAllScriptList.get(i).getScriptId();
                                if (parts[4].equals(String.valueOf(scriptId))) {
                                    found = i;
                                    break;
                                }
                            }
                            if (found != -1) {
                                Data_AllScriptInfo bean = mAllScriptList.get(found);
                                // parts[5] is passed on to the activity's download as is, without
                                // decoding.
                                activity.downloadScript(bean, parts[5], false, false);
                            } else {
                                activity.showMessage(R.string.webview_connotfindscript);
                                activity.finish();
                            }
                            return true;
                        }
                    }
                }

                if (url.contains("wx.tenpay.com")) {
                    // These Android releases need the payment page loaded through a redirect script
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        if (activity.firstLoad) {
                            String html_model = "<script>window.location.href=\"" + url + "\";</script>";
                            webView.loadDataWithBaseURL("https://pay.vendor.example", html_model, "text/html", "utf-8", null);
                            activity.firstLoad = false;
                        }
                    } else {
                        // On other releases the payment URL is loaded here with that host as
                        // Referer, and the original navigation is consumed.
                        HashMap<String, String> extraHeaders = new HashMap<>(1);
                        extraHeaders.put("Referer", "https://pay.vendor.example");
                        webView.loadUrl(url, extraHeaders);
                        flag = true;
                    }
                } else {
                    // The token is added only when the link shares host and scheme with the page
                    // the activity opened.
                    if (url.contains("user_list.html?token=") && isPageHost(url)) {
                        if (!LoginUtils.isLoggedIn()) {
                            // Without a login the opening page is reloaded and the login screen
                            // started; flag is still false here, so the WebView goes on to load
                            // the clicked URL.
                            webView.loadUrl(activity.fullUrl);
                            Intent intent = new Intent(activity, ActivityMoreLogin.class);
                            activity.startActivity(intent);
                            return flag;
                        }
                        // The token is appended to the end of the URL, so
                        // "…/user_list.html?token=" becomes "…/user_list.html?token=" followed by
                        // the token.
                        url = url + LoginUtils.getToken();
                    }
                    webView.loadUrl(url);
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Compares scheme and host of the URL against fullUrl, ignoring case; a missing fullUrl, host
     * or scheme gives false, and a different port or path does not matter.
     */
    private boolean isPageHost(String url) {
        if (activity.fullUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(activity.fullUrl);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(page.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(page.getScheme());
    }

}
