package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.getUserInfo, for its TypedJsonConverter.
 */
final class UserInfoType extends TypeToken<BaseData<LoginWXBean>> {
    UserInfoType(AccountApi api) {
    }
}
