/*
 * Steers navigation in the registration WebView by watching for result URLs the web pages move to.
 * Without network access each navigation is blocked with a toast. A registration-success URL saves
 * the account and asks ActivityMoreRegister for login info, phone-binding and account-number
 * success URLs update the shared loginBean and persist it, and two custom-scheme URLs close the
 * activity.
 */
package com.selterix.android.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selterix.android.R;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.AccountStore;
import com.selterix.android.util.AccountValidator;
import com.selterix.android.util.BindType;
import com.selterix.android.util.NetworkUtils;
import com.selterix.baselib.utils.AppInitializer;

import org.greenrobot.eventbus.EventBus;

class RegisterWebViewClient extends WebViewClient {
    final ActivityMoreRegister register;

    RegisterWebViewClient(ActivityMoreRegister register) {
        this.register = register;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Runs for every resource the page loads, so an offline page can raise the toast many
        // times.
        if (!NetworkUtils.isNetworkAvailable(this.register)) {
            this.register.showToast(R.string.no_network_connection);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding with it.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if (!NetworkUtils.isNetworkAvailable(this.register)) {
            this.register.showToast(R.string.no_network_connection);
            // Returning true while offline stops the WebView from attempting the navigation at
            // all.
            handled = true;
        } else {
            // Requires loginBean to be set already; when it is null a reg-success URL falls
            // through to the later checks. Example:
            // ...reg-success?token=t1&accNum=a1&pwd=p1&deviceKey=k1 yields those four query
            // values.
            if (!TextUtils.isEmpty(url) && url.contains("reg-success?token=") && this.register.loginBean != null) {
                String accNum = Uri.parse(url).getQueryParameter("accNum");
                String token = Uri.parse(url).getQueryParameter("token");
                String deviceKey = Uri.parse(url).getQueryParameter("deviceKey");
                Uri uri = Uri.parse(url);
                String pwd = uri.getQueryParameter("pwd");
                AccountStore.saveAccount(accNum, pwd);
                this.register.requestLoginInfo(token, accNum, deviceKey);
            } else if ("p4ulogin://login".endsWith(url)) {
                this.register.finish();
            } else if ("p4uaccount://account".endsWith(url)) {
                // REGISTER_END is posted before finishing so subscribers learn the registration
                // flow has ended.
                EventBus.getDefault().post(BindType.REGISTER_END);
                this.register.finish();
            } else if (url.contains("bind-phone/bind-success")) {
                String accNum = Uri.parse(url).getQueryParameter("accNum");
                String token = Uri.parse(url).getQueryParameter("token");
                String deviceKey = Uri.parse(url).getQueryParameter("deviceKey");
                LoginWXBean bean = this.register.loginBean;
                // The token from the URL replaces the bean's token, and the bean is saved under
                // LOGIN_BEAN before login info is requested again.
                bean.setToken(token);
                if (AccountValidator.isPhoneNumber(accNum)) {
                    this.register.loginBean.setTel(accNum);
                }
                if (AccountValidator.isEmail(accNum)) {
                    this.register.loginBean.setEmail(accNum);
                }
                AppInitializer.putObject("LOGIN_BEAN", this.register.loginBean);
                this.register.requestLoginInfo(token, accNum, deviceKey);
            } else if (url.contains("acc-num/success")) {
                // Only the contact fields change here; no new login request is made.
                String accNum = Uri.parse(url).getQueryParameter("accNum");
                if (AccountValidator.isPhoneNumber(accNum)) {
                    this.register.loginBean.setTel(accNum);
                }
                if (AccountValidator.isEmail(accNum)) {
                    this.register.loginBean.setEmail(accNum);
                }
                AppInitializer.putObject("LOGIN_BEAN", this.register.loginBean);
            }

            // Every non-blocked URL ends with the base class decision, which for WebViewClient is
            // false, so the WebView still loads the URL even after finish was called.
            handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
    }
}
