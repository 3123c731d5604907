/*
 * Success branch of the list request: a non-empty response is verified into JSON, parsed into a
 * StoreScriptBean and passed to handleScriptResult. An empty response does nothing, and any
 * exception along the way is printed and dropped, so the fragment is not told.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;

import com.selterix.android.bean.StoreScriptBean;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.baselib.utils.JsonUtils;

class StoreScriptCallback implements rx.functions.Action1<String> {
    final ScriptListFragment fragment;

    StoreScriptCallback(ScriptListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String s) {

        onResponse(s);
    }

    public void onResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                String myJson = new LicenseCrypto().verifyLicense(response);
                StoreScriptBean bean = JsonUtils.fromJson(myJson, StoreScriptBean.class);
                fragment.handleScriptResult(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
