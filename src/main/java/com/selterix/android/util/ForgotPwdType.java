package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.SendCodeBean;

/**
 * Reply type of AccountApi.forgotPassword, for its TypedJsonConverter.
 */
final class ForgotPwdType extends TypeToken<BaseData<SendCodeBean>> {
    ForgotPwdType(AccountApi api) {
    }
}
