package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.checkWxAccountNum, for its TypedJsonConverter.
 */
final class WxCheckAccNumType extends TypeToken<BaseData<LoginWXBean>> {
    WxCheckAccNumType(AccountApi api) {
    }
}
