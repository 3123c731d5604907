package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;

/**
 * Reply type of AccountApi.verifyCode, for its TypedJsonConverter.
 */
final class VerifyCodeType extends TypeToken<BaseData> {
    VerifyCodeType(AccountApi api) {
    }
}
