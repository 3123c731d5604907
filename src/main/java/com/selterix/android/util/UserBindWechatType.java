package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.bindWechat, for its TypedJsonConverter.
 */
final class UserBindWechatType extends TypeToken<BaseData<LoginWXBean>> {
    UserBindWechatType(AccountApi api) {
    }
}
