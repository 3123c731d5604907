package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.bean.SendMsgEvent;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.AccountStore;
import com.selterix.android.util.AccountValidator;
import com.selterix.android.util.BindType;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.baselib.utils.AppInitializer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录: log in with a phone number or e-mail and its password, or with WeChat; links to
 * registration and to password recovery. A successful login stores the session
 * (LoginUtils.saveLoginData), remembers the account and posts LoginState.LOGIN_SUCCESS.
 */
public class ActivityMoreLogin extends Activity_Base {
    /** BindAccountActivity answers with this result code. */
    private static final int REQUEST_BIND_ACCOUNT = 600;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.password)
    EditText password;

    /** The WeChat id of a WeChat login that has no account yet. */
    private String pendingWxid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.setTitle(getString(R.string.screens_login_title));
        // The account that logged in or registered last is filled in.
        String lastAccount = getSharedPreferences(ApiConstants.USER_LOGIN_INFO_KEY, Context.MODE_PRIVATE)
                .getString(ApiConstants.USER_PHONE_PREF_KEY, "");
        phoneNum.setText(lastAccount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.login, R.id.register_account, R.id.forgot_pass, R.id.wx_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.register_account:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.no_network);
                    return;
                }
                ActivityMoreRegister.start(this, BindType.REGISTER);
                break;
            case R.id.forgot_pass:
                startActivity(new Intent(this, ActivityMoreForgotPassword.class));
                break;
            case R.id.wx_login:
                requestWechatCode();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the two fields, then sends the account login.
     */
    private void login() {
        final String accNum = phoneNum.getText().toString().trim();
        final String pwd = password.getText().toString().trim();
        if (TextUtils.isEmpty(accNum)) {
            showToast(R.string.screens_login_enter_account);
            return;
        }
        if (!AccountValidator.isPhoneNumber(accNum) && !AccountValidator.isEmail(accNum)) {
            showToast(R.string.message_enter_right_phone_or_email);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.screens_login_enter_password);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        sendLogin(accNum, pwd, "", "");
    }

    /**
     * The account login; with a WeChat id, the WeChat account is linked to it (isFirst "1").
     */
    private void sendLogin(final String accNum, final String pwd, String wxid, String isFirst) {
        showLoading();
        addSubscription(AccountApi.getInstance()
                .login(accNum, pwd, wxid, isFirst, false, "", !TextUtils.isEmpty(wxid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseData<LoginWXBean>>() {
                    @Override
                    public void call(BaseData<LoginWXBean> reply) {
                        // The remembered pair is kept only for a login the server accepted.
                        if (onLoginReply(reply)) {
                            AccountStore.save(accNum, pwd);
                        }
                    }
                }, new LoginFailedAction()));
    }

    /**
     * Opens the session of an accepted reply and closes the screen; otherwise shows the server's
     * message. Returns whether the login was accepted.
     */
    final boolean onLoginReply(BaseData<LoginWXBean> reply) {
        hideLoading();
        if (reply.getISOK() && reply.getData() != null) {
            LoginUtils.saveLoginData(reply.getData());
            EventBus.getDefault().post(LoginState.LOGIN_SUCCESS);
            finish();
            return true;
        }
        showMessage(reply.getMSG());
        return false;
    }

    private void requestWechatCode() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            showToast(R.string.noWeChart);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * WXEntryActivity posts the code of a WeChat authorisation (type 1); the server tells whether
     * an account belongs to that WeChat user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendMsgEvent sendMsgEvent) {
        if (sendMsgEvent.getSendType() != 1) {
            return;
        }
        showLoading();
        addSubscription(AccountApi.getInstance().checkWxAccountNum(sendMsgEvent.getMsg())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseData<LoginWXBean>>() {
                    @Override
                    public void call(BaseData<LoginWXBean> reply) {
                        onWechatAccountReply(reply);
                    }
                }, new LoginFailedAction()));
    }

    /**
     * A WeChat user with an account (success) is logged in; one without is asked to bind an
     * account, make a new one or go on without (BindAccountActivity).
     */
    final void onWechatAccountReply(BaseData<LoginWXBean> reply) {
        hideLoading();
        LoginWXBean bean = reply.getData();
        if (!reply.getISOK() || bean == null) {
            showMessage(reply.getMSG());
            return;
        }
        pendingWxid = bean.getWxid();
        if (bean.isSuccess()) {
            sendWechatLogin(false);
            return;
        }
        // Kept without a token (so nobody is logged in): a new account made for this WeChat user
        // (ActivityMoreRegister, WX_BIND_NEW_ACCOUNT) takes its WeChat id and name from it.
        AppInitializer.putObject("LOGIN_BEAN", bean);
        startActivityForResult(new Intent(this, BindAccountActivity.class), REQUEST_BIND_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BIND_ACCOUNT || resultCode != 601 || data == null) {
            return;
        }
        if ("bindaccount".equals(data.getStringExtra("type"))) {
            // The account typed in here is logged in and the WeChat user linked to it.
            String accNum = phoneNum.getText().toString().trim();
            String pwd = password.getText().toString().trim();
            if (TextUtils.isEmpty(accNum) || TextUtils.isEmpty(pwd)) {
                showToast(R.string.screens_login_bind_hint);
                return;
            }
            sendLogin(accNum, pwd, pendingWxid, "1");
        } else {
            // Going on without an account: the WeChat user logs in alone.
            sendWechatLogin(true);
        }
    }

    /**
     * The login of the pending WeChat user; isEmpty when no account is linked to it.
     */
    private void sendWechatLogin(boolean isEmpty) {
        showLoading();
        addSubscription(AccountApi.getInstance().wechatLogin(isEmpty, pendingWxid, "", false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseData<LoginWXBean>>() {
                    @Override
                    public void call(BaseData<LoginWXBean> reply) {
                        onLoginReply(reply);
                    }
                }, new LoginFailedAction()));
    }

    /**
     * A failed request only hides the loading dialog and reports the error.
     */
    private class LoginFailedAction implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            hideLoading();
            MyUtils.handleException(throwable, ActivityMoreLogin.this);
        }
    }
}
