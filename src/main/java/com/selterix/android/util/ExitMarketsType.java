package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;

/**
 * Reply type of AccountApi.getExitMarkets, for its TypedJsonConverter.
 */
final class ExitMarketsType extends TypeToken<BaseData> {
    ExitMarketsType(AccountApi api) {
    }
}
