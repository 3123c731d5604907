package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.loginVipCheck, for its TypedJsonConverter.
 */
final class LoginVipCheckType extends TypeToken<BaseData<LoginWXBean>> {
    LoginVipCheckType(AccountApi api) {
    }
}
