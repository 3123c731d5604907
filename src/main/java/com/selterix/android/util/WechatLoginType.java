package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.wechatLogin, for its TypedJsonConverter.
 */
final class WechatLoginType extends TypeToken<BaseData<LoginWXBean>> {
    WechatLoginType(AccountApi api) {
    }
}
