/*
 * Success action for a request on the more screen. It hides progress and reloads the fragment's
 * data. The BaseData reply is not read, so any reply triggers the reload.
 */
package com.selterix.android.fragment;

import rx.functions.Action1;

import com.selterix.android.bean.BaseData;

class RefreshAction implements Action1 {

    final MoreFragment fragment;

    RefreshAction(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onRefresh((BaseData) o);
    }

    public void onRefresh(BaseData it) {
        fragment.hideProgress();
        fragment.refreshData();
    }
}
