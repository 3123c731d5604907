package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.TSPDownloadBean;

/**
 * Reply type of AccountApi.getDownloadUrl, for its TypedJsonConverter.
 */
final class DownloadUrlType extends TypeToken<BaseData<TSPDownloadBean>> {
    DownloadUrlType(AccountApi api) {
    }
}
