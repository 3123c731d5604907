package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.bindPhone, for its TypedJsonConverter.
 */
final class BindPhoneType extends TypeToken<BaseData<LoginWXBean>> {
    BindPhoneType(AccountApi api) {
    }
}
