package com.selterix.android.util;

import com.google.gson.reflect.TypeToken;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.ShareManageListBean;

import java.util.List;

/**
 * Reply type of AccountApi.getMarkets, for its TypedJsonConverter.
 */
final class MarketsType extends TypeToken<BaseData<ShareManageListBean>> {
    MarketsType(AccountApi api) {
    }
}
