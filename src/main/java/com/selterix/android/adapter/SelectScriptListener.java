/*
 * Run-button handler for an installed, current script. It first stores id plus .tsp under
 * selectLua.cfg in ConfigStore, then calls MyUtils.runSelectedScript, so the selection is saved
 * before the run starts.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.ScriptsBean;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.ConfigStore;

class SelectScriptListener implements View.OnClickListener {
    final ScriptsAdapter adapter;
    final ScriptsBean bean;

    SelectScriptListener(ScriptsAdapter adapter, ScriptsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        String fileName = this.bean.getId() + ".tsp";
        ConfigStore.getInstance().putString("selectLua.cfg", fileName, new boolean[]{false});
        MyUtils.runSelectedScript();
    }
}
