/*
 * Action for the remote plugin list response. When the ISOK flag is set, it hands the data to
 * showPlugins with true; otherwise nothing happens and the list keeps its previous content.
 */
package com.selterix.android.fragment;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.PluginInfoBean;

import java.util.List;

class PluginListCallback implements rx.functions.Action1<BaseData<List<PluginInfoBean>>> {

    final PluginDownloadFragment fragment;

    PluginListCallback(final PluginDownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理插件列表回调
     *
     * @param baseData 基础数据
     */
    public void handlePluginList(BaseData<List<PluginInfoBean>> baseData) {
        // 判断ISOK
        if (baseData.getISOK()) {
            // The response data is passed on as is, with no null or empty check here.
            fragment.showPlugins(true, baseData.getData());
        }
    }

    @Override
    public void call(BaseData<List<PluginInfoBean>> listBaseData) {
        handlePluginList(listBaseData);
    }
}
