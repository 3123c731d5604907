/*
 * Rx callback that hands one page of cloud scripts to the fragment's onScriptsLoaded: the
 * response's list bean when getISOK is true, and null otherwise.
 */
package com.selterix.android.fragment;

import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.CloudScriptListBean;

class CloudScriptDataCallback implements rx.functions.Action1 {

    final CloudShareScriptFragment fragment;

    CloudScriptDataCallback(CloudShareScriptFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(BaseData<CloudScriptListBean> result) {
        if (result.getISOK()) {
            fragment.onScriptsLoaded(result.getData());
        } else {
            fragment.onScriptsLoaded(null);
        }
    }

    @Override
    public void call(Object result) {
        // The cast assumes the subscribed stream emits BaseData of CloudScriptListBean; any other
        // item type throws ClassCastException here.
        handleResult((BaseData<CloudScriptListBean>) result);
    }
}
