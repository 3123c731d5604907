package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.SendCodeBean;

/**
 * Reply type of AccountApi.updatePassword, for its TypedJsonConverter.
 */
final class UpdatePwdType extends TypeToken<BaseData<SendCodeBean>> {
    UpdatePwdType(AccountApi api) {
    }
}
