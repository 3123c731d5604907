package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;

/**
 * Reply type of AccountApi.unbindWechat, for its TypedJsonConverter.
 */
final class UnbindWechatType extends TypeToken<BaseData<LoginWXBean>> {
    UnbindWechatType(AccountApi api) {
    }
}
