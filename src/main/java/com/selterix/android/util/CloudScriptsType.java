package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.CloudScriptListBean;

import java.util.List;

/**
 * Reply type of AccountApi.getCloudScripts, for its TypedJsonConverter.
 */
final class CloudScriptsType extends TypeToken<BaseData<CloudScriptListBean>> {
    CloudScriptsType(AccountApi api) {
    }
}
