package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.CloudScriptListBean;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.ConfigStore;

/**
 * Selects an already downloaded cloud script by writing its file name to selectLua.cfg, then runs
 * it.
 */
class SelectCloudScriptListener implements View.OnClickListener {
    final CloudScriptListBean.ScriptsEntity entity;
    final CloudScriptAdapter adapter;

    SelectCloudScriptListener(CloudScriptAdapter adapter, CloudScriptListBean.ScriptsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The file name is built from the id the same way as the download target, for example id
        // 42 gives "42.tsp".
        String scriptName = this.entity.getId() + ".tsp";
        String configKey = "selectLua.cfg";
        ConfigStore.getInstance().putString(configKey, scriptName, new boolean[]{false});
        MyUtils.runSelectedScript();
    }
}
