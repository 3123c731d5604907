package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;

/**
 * Reply type of AccountApi.checkAuthDevice, for its TypedJsonConverter.
 */
final class TsAuthType extends TypeToken<BaseData> {
    TsAuthType(AccountApi api) {
    }
}
