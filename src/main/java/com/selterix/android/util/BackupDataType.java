package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BackupData;
import com.selterix.android.bean.BaseData;

/**
 * Reply type of AccountApi.getBackupData, for its TypedJsonConverter.
 */
final class BackupDataType extends TypeToken<BaseData<BackupData>> {
    BackupDataType(AccountApi api) {
    }
}
