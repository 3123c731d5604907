package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.checkDevice, for its TypedJsonConverter.
 */
final class CheckDeviceType extends TypeToken<BaseData<LoginWXBean>> {
    CheckDeviceType(AccountApi api) {
    }
}
