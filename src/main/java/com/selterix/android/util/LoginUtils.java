package com.selterix.android.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.bean.SendCodeBean;
import com.selterix.android.rx.ResultCallback;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The login session. The token is kept in ConfigStore under TOKEN (and, for the engine, in the
 * files folder as .systemInfo), the user under LOGIN_BEAN; a session needs both. VIP and trial
 * state are only what the server sent: vip_status of the stored user and the IS_TRIAL flag.
 */
public class LoginUtils {
    private static final String SYSTEM_INFO_FILE = ".systemInfo";

    /**
     * Why the last session ended, or null.
     */
    private static LogInfo logInfo;

    /**
     * Called with the result of the account-info request: true when the stored user was updated.
     */
    public interface FetchCallBack {
        void post(boolean isSuccess);
    }

    /**
     * Called with the WeChat code once the session proved valid for this device.
     */
    public interface WeichartBindCallback {
        void binding(String code);
    }

    /**
     * Called with the result of a password change.
     */
    public interface BindDeviceCallback {
        void onResult(BindResult result);
    }

    /**
     * Result of a password change: resultCode is RESULT_SUCCESS when the server accepted it,
     * otherwise the server's code; returnData is the message to show.
     */
    public static class BindResult {
        public static final String RESULT_SUCCESS = "5000";

        private final String resultCode;
        private final String returnData;

        BindResult(String resultCode, String returnData) {
            this.resultCode = resultCode;
            this.returnData = returnData;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getReturnData() {
            return returnData;
        }
    }

    private static LoginWXBean loginBean() {
        return AppInitializer.getObject(ApiConstants.LOGIN_BEAN_KEY, LoginWXBean.class);
    }

    /**
     * Writes the token where the engine reads it.
     */
    private static void writeSystemInfo(String token) {
        File file = new File(AppApplication.getInstance().getFilesDir(), SYSTEM_INFO_FILE);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(token.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Run at start: gives the engine the stored session token (an empty one when logged out).
     */
    public static void load() {
        writeSystemInfo(isLoggedIn() ? getToken() : "");
    }

    public static String getToken() {
        return ConfigStore.getInstance().getString(ApiConstants.TOKEN_KEY, "");
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && loginBean() != null;
    }

    /**
     * A paying user: the server's vip_status is above 0 and not 2 (0 and below never paid, 2
     * expired).
     */
    public static boolean isVip() {
        if (!isLoggedIn()) {
            return false;
        }
        int vipStatus;
        try {
            vipStatus = Integer.parseInt(loginBean().getVip_status());
        } catch (NumberFormatException e) {
            return false;
        }
        return vipStatus > 0 && vipStatus != 2;
    }

    /**
     * VIP, or a trial the server granted (IS_TRIAL, set from its isTry).
     */
    public static boolean isVipOrTrial() {
        return isVip() || (isLoggedIn() && AppInitializer.getBoolean(ApiConstants.IS_TRIAL_KEY, false));
    }

    /**
     * Stores the user of a login reply and opens its session: its token, and its device key as the
     * device id the replies are encrypted for.
     */
    public static void saveLoginData(LoginWXBean loginWXBean) {
        AppInitializer.putObject(ApiConstants.LOGIN_BEAN_KEY, loginWXBean);
        ConfigStore.getInstance().put(ApiConstants.TOKEN_KEY, loginWXBean.getToken());
        if (!TextUtils.isEmpty(loginWXBean.getDeviceKey())) {
            ConfigStore.getInstance().put(ApiConstants.DEVICE_ID_KEY, loginWXBean.getDeviceKey());
        }
        writeSystemInfo(loginWXBean.getToken());
        logInfo = null;
    }

    public static void setLogInfo(LogInfo info) {
        logInfo = info;
    }

    /**
     * Ends the session: the token, the stored user and the trial flag are cleared, and info is
     * kept as the reason. The callers post the login-state events and show any warning.
     */
    public static void performLogout(LogInfo info) {
        setLogInfo(info);
        ConfigStore.getInstance().put(ApiConstants.TOKEN_KEY, "");
        AppInitializer.putObject(ApiConstants.LOGIN_BEAN_KEY, null);
        AppInitializer.putBoolean(ApiConstants.IS_TRIAL_KEY, false);
        writeSystemInfo("");
    }

    /**
     * Ends the session when the server refused it: -2 the login expired, -3 the account changed.
     * Returns whether it did.
     */
    static boolean logoutIfRefused(int code) {
        AppApplication application = AppApplication.getInstance();
        LogInfo info = new LogInfo();
        if (code == -2) {
            info.setErrorInfo(application.getString(R.string.logout_expired));
            performLogout(info);
            AccountHelper.show(application, WarningType.WD_LOGINOUT);
            return true;
        }
        if (code == -3) {
            info.setErrorInfo(application.getString(R.string.logout_account_update));
            performLogout(info);
            AccountHelper.show(application, WarningType.WD_ID_LOGOUT);
            return true;
        }
        return false;
    }

    /**
     * True when logged in; otherwise shows the login warning and returns false.
     */
    public static boolean ensureLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        AccountHelper.show(context, WarningType.WD_NOT_LOGIN);
        return false;
    }

    public static boolean checkLogin(Context context) {
        return ensureLogin(context);
    }

    /**
     * Asks the user to log in (toLogin) or to buy VIP, with message as the text.
     */
    public static void showConfirmDialog(Activity activity, String message, boolean toLogin) {
        new MessageDialogBuilder(activity)
                .setMessage(message)
                .setConfirmButton(activity.getString(R.string.ok), new BuyVipClickListener(toLogin, activity))
                .setCancelButton(activity.getString(R.string.cancel), new DismissClickListener())
                .create()
                .show();
    }

    /**
     * The session is bound to the device key the server gave at login; the device id that the
     * requests send and the replies are encrypted for must be that key.
     */
    public static void handleDeviceKeyMismatch() {
        if (!isLoggedIn()) {
            return;
        }
        String deviceKey = loginBean().getDeviceKey();
        if (!TextUtils.isEmpty(deviceKey)
                && !deviceKey.equals(ConfigStore.getInstance().getString(ApiConstants.DEVICE_ID_KEY, ""))) {
            ConfigStore.getInstance().put(ApiConstants.DEVICE_ID_KEY, deviceKey);
        }
    }

    /**
     * Asks the server whether the session is still valid on this device, and ends it if not.
     */
    public static void refreshLoginState() {
        if (!isLoggedIn()) {
            return;
        }
        AccountApi.getInstance().checkDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseData<LoginWXBean>>() {
                    @Override
                    public void call(BaseData<LoginWXBean> reply) {
                        logoutIfRefused(reply.getIsOk());
                    }
                }, new EmptyErrorAction());
    }

    /**
     * Fetches the user's account data and merges the contact, WeChat and VIP fields into the
     * stored user. A -3 reply ends the session, and then callback is not called.
     */
    public static void fetchAccountInfo(final FetchCallBack callback) {
        if (!isLoggedIn()) {
            return;
        }
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onCancel() {
                callback.post(true);
            }

            @Override
            public void onPreExecute() {
                logoutIfRefused(-3);
            }

            @Override
            public void onFinish() {
                callback.post(false);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.post(false);
            }

            @Override
            public void onCompleted() {
            }
        };
        AccountApi.getInstance().getUserInfo(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginInfoUpdateAction(resultCallback), new LoginInfoErrorAction(resultCallback));
    }

    /**
     * Unbinds WeChat from the account; callback.onCompleted is called first, then onReset (the
     * stored user no longer has a WeChat id), onWarning with the server's message, or onError.
     */
    public static void refreshWechatLogin(ResultCallback callback) {
        if (!isLoggedIn()) {
            return;
        }
        LoginWXBean bean = loginBean();
        callback.onCompleted();
        AccountApi.getInstance().unbindWechat(bean.getWxid(), getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutAction(bean, callback), new LogoutErrorAction(callback));
    }

    /**
     * Checks with the server that the session is valid on this device before a WeChat account is
     * bound to it; then hands the code to callback. A -2 or -3 reply ends the session instead.
     */
    public static void checkDeviceBinding(final String code, final WeichartBindCallback callback) {
        if (!isLoggedIn()) {
            return;
        }
        AccountApi.getInstance().checkDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseData<LoginWXBean>>() {
                    @Override
                    public void call(BaseData<LoginWXBean> reply) {
                        if (!logoutIfRefused(reply.getIsOk()) && reply.getIsOk() == 1) {
                            callback.binding(code);
                        }
                    }
                }, new EmptyErrorAction());
    }

    /**
     * Changes the password of the session user (oldPwd is checked by the server); callback gets
     * RESULT_SUCCESS and the server's message, or the server's code, or a network error.
     */
    public static void bindDevice(String oldPwd, String confirmPwd, String newPwd, final BindDeviceCallback callback) {
        AccountApi.getInstance().updatePassword(getToken(), oldPwd, confirmPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseData<SendCodeBean>>() {
                    @Override
                    public void call(BaseData<SendCodeBean> reply) {
                        if (logoutIfRefused(reply.getIsOk())) {
                            return;
                        }
                        String resultCode = reply.getISOK() ? BindResult.RESULT_SUCCESS : String.valueOf(reply.getIsOk());
                        callback.onResult(new BindResult(resultCode, reply.getMSG()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onResult(new BindResult("", AppApplication.getInstance().getString(R.string.network_is_not_available)));
                    }
                });
    }
}
