package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.checkAccountNum, for its TypedJsonConverter.
 */
final class CheckAccNumType extends TypeToken<BaseData<LoginWXBean>> {
    CheckAccNumType(AccountApi api) {
    }
}
