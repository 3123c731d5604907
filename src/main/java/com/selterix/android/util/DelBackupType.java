package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;

/**
 * Reply type of AccountApi.deleteBackupData, for its TypedJsonConverter.
 */
final class DelBackupType extends TypeToken<BaseData> {
    DelBackupType(AccountApi api) {
    }
}
