/*
 * Applies one page of script info to SeeAppScriptInfoActivity. It ends the refresh and sets
 * load-more and the footer from the page numbers. It then replaces the list for page 1 or appends
 * to it for later pages. A response whose status is false changes nothing beyond ending the
 * refresh.
 */
package com.selterix.android.activity;

import android.view.View;

import com.selterix.android.bean.AppScriptInfoBean;

import rx.functions.Action1;

class AppScriptInfoLoadAction implements Action1 {
	final SeeAppScriptInfoActivity activity;

	AppScriptInfoLoadAction(SeeAppScriptInfoActivity activity) {
		this.activity = activity;
	}
	public void onAppScriptInfoLoaded(AppScriptInfoBean appScriptInfoBean){
        activity.finishRefresh();
        try {
            if (appScriptInfoBean.getStatus()){
                // Load-more stays on while the returned page is below the page count; e.g. page 2
                // of 3 enables it, while page 3 of 3 disables it and shows the footer.
                if (appScriptInfoBean.getPage()<appScriptInfoBean.getPageCount()){
                    activity.refreshLayout.setCanLoadMore(true);
                    activity.footerView.setVisibility(View.GONE);
                }else{
                    activity.refreshLayout.setCanLoadMore(false);
                    activity.footerView.setVisibility(View.VISIBLE);
                }
                if (activity.page==1){
                    // An empty first page shows status view 2, whose click starts a fresh refresh.
                    if (appScriptInfoBean.getScripts().size()==0){
                        activity.refreshLayout.showStatus(2);
                        activity.refreshLayout.getStatusView(2).setOnClickListener(new AppScriptRetryClickListener(this));
                    }else{
                        // Clearing before adding makes a pull-to-refresh replace the earlier rows
                        // instead of duplicating them.
                        activity.scripts.clear();
                        activity.refreshLayout.showStatus(0);
                        activity.scripts.addAll(appScriptInfoBean.getScripts());
                        activity.adapter.setData(activity.scripts);
                    }
                }else if (activity.page >1){
                    activity.scripts.addAll(appScriptInfoBean.getScripts());
                    activity.adapter.setData(activity.scripts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void call(Object o) {
        onAppScriptInfoLoaded((AppScriptInfoBean) o);
    }
}
