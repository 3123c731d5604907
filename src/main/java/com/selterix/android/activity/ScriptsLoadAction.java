/*
 * Applies one page of script search results to ScriptSearchActivity. The response is verified into
 * JSON by LicenseCrypto and parsed into storeScriptBean. A non-empty page is appended to scripts
 * and given to the adapter, with load-more and the footer set from the page info. An empty
 * response or a parse failure shows the empty view; an empty page does so only when no rows were
 * loaded before.
 */
package com.selterix.android.activity;

import android.text.TextUtils;
import android.view.View;

import com.selterix.android.bean.StoreScriptBean;
import com.selterix.android.util.LicenseCrypto;
import com.selterix.baselib.utils.JsonUtils;

import rx.functions.Action1;

class ScriptsLoadAction implements Action1 {
	final ScriptSearchActivity activity;

	ScriptsLoadAction(ScriptSearchActivity activity) {
		this.activity = activity;
	}
	public void onScriptsLoaded(String response){
        if (TextUtils.isEmpty(response)){
            activity.showEmpty();
            return;
        }
        // The hot-script panel is hidden and the list shown before parsing, so this switch happens
        // even when parsing then fails.
        activity.rlHotscript.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.rlEmpty.setVisibility(View.GONE);
        try {
            LicenseCrypto crypto=new LicenseCrypto();
            String json=crypto.verifyLicense(response);
            activity.storeScriptBean= JsonUtils.fromJson(json,StoreScriptBean.class);
            if (activity.storeScriptBean.getScripts().size()==0){
                // An empty page after earlier pages marks the end: load-more is turned off and the
                // footer shown, while the loaded rows are kept.
                if (activity.scripts.isEmpty()){
                    activity.showEmpty();
                } else{
                    activity.refreshLayout.refreshComplete();
                    activity.refreshLayout.setCanLoadMore(false);
                    activity.footerView.setVisibility(View.VISIBLE);
                }
                return;
            }else {
                activity.refreshLayout.refreshComplete();

                if (activity.storeScriptBean.getPage_info().isEnd()){
                    activity.refreshLayout.setCanLoadMore(false);
                    activity.footerView.setVisibility(View.VISIBLE);
                }else {
                    activity.refreshLayout.setCanLoadMore(true);
                }

                // This appends rather than replaces; SearchButtonClickAction gives scripts a new
                // list for each fresh search.
                activity.scripts.addAll(activity.storeScriptBean.getScripts());
                //刷新
                activity.adapter.setScripts(activity.scripts);
            }
        } catch (Exception e) {
            activity.showEmpty();
            return;
        }

    }

    @Override
    public void call(Object o) {
        onScriptsLoaded((String) o);
    }
}
