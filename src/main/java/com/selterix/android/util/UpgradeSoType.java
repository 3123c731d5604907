package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.PluginInfoBean;

import java.util.List;

/**
 * Reply type of AccountApi.getPluginList, for its TypedJsonConverter.
 */
final class UpgradeSoType extends TypeToken<BaseData<List<PluginInfoBean>>> {
    UpgradeSoType(AccountApi api) {
    }
}
