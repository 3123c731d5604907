package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;

/**
 * Reply type of AccountApi.resetAccount, for its TypedJsonConverter.
 */
final class ResetAccType extends TypeToken<BaseData> {
    ResetAccType(AccountApi api) {
    }
}
