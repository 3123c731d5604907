/*
 * Handles the response to the login-info request made after registration. When the server flags it
 * OK, the returned LoginWXBean is stamped with the token and device key captured at construction,
 * and the contact is filed as telephone or email by its format. The bean and credentials are then
 * persisted to AppInitializer, ConfigStore and a file in the app's private storage.
 */
package com.selterix.android.activity;

import com.selterix.android.AppApplication;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.AccountValidator;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;

class RegisterLoginCallback implements rx.functions.Action1 {
    final ActivityMoreRegister register;
    final String token;
    final String deviceKey;
    final String contact;

    RegisterLoginCallback(ActivityMoreRegister register, String token, String deviceKey, String contact) {
        this.register = register;
        this.token = token;
        this.deviceKey = deviceKey;
        this.contact = contact;
    }

    public void onLoginSuccess(BaseData<LoginWXBean> data) {
        this.register.dismissLoading();
        // A non-OK response only clears the loading indicator; loginBean keeps whatever value it
        // had before.
        if (data.getISOK()) {
            this.register.loginBean = data.getData();
            LoginWXBean tokenBean = this.register.loginBean;
            tokenBean.setToken(this.token);
            LoginWXBean deviceBean = this.register.loginBean;
            deviceBean.setDeviceKey(this.deviceKey);
            LoginWXBean contactBean;
            // The two format checks are independent, so a contact matching both sets both fields
            // and one matching neither sets none.
            if (AccountValidator.isPhoneNumber(this.contact)) {
                contactBean = this.register.loginBean;
                contactBean.setTel(this.contact);
            }

            if (AccountValidator.isEmail(this.contact)) {
                contactBean = this.register.loginBean;
                contactBean.setEmail(this.contact);
            }

            // The same token and device key go to ConfigStore under TOKEN and getDeviceID, so
            // later reads there match the bean.
            AppInitializer.putObject("LOGIN_BEAN", this.register.loginBean);
            ConfigStore.getInstance().put("TOKEN", this.token);
            ConfigStore.getInstance().put("getDeviceID", this.deviceKey);
            AppApplication application = AppApplication.getInstance();
            File filesDir = application.getFilesDir();
            String filesPath = filesDir.getAbsolutePath();
            // The token is also written to a hidden file named .systemInfo directly under the
            // app's internal files directory.
            String infoPath = filesPath + "/" + ".systemInfo";
            MyUtils.writeFile(infoPath, this.token);
        }
    }

    @Override
    public void call(Object data) {
        // The raw cast assumes the source emits BaseData; any other type throws
        // ClassCastException.
        this.onLoginSuccess((BaseData) data);
    }
}
