package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.login (with the WeChat data), for its TypedJsonConverter.
 */
final class LoginAccountType extends TypeToken<BaseData<LoginWXBean>> {
    LoginAccountType(AccountApi api) {
    }
}
