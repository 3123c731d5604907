package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.SendCodeBean;

/**
 * Reply type of AccountApi.sendCode, for its TypedJsonConverter.
 */
final class SendCodeType extends TypeToken<BaseData<SendCodeBean>> {
    SendCodeType(AccountApi api) {
    }
}
