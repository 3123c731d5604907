package com.selterix.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;

/**
 * Remembers the last account that logged in or registered, so the login screen can fill it in.
 */
public class AccountStore {
    private static final String PASSWORD_KEY = "USER_PASSWORD_KEY";

    private static SharedPreferences preferences() {
        return AppApplication.getInstance().getSharedPreferences(ApiConstants.USER_LOGIN_INFO_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the account name and its password, replacing what was kept before.
     */
    public static void save(String accNum, String pwd) {
        preferences().edit()
                .putString(ApiConstants.USER_PHONE_PREF_KEY, accNum)
                .putString(PASSWORD_KEY, pwd)
                .apply();
    }

    /**
     * The account made by the web registration, kept like a login.
     */
    public static void saveAccount(String accNum, String pwd) {
        save(accNum, pwd);
    }
}
