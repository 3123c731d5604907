package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.login (account and password only), for its TypedJsonConverter.
 */
final class LoginEmptyType extends TypeToken<BaseData<LoginWXBean>> {
    LoginEmptyType(AccountApi api) {
    }
}
