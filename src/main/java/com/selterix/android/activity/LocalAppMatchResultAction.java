/*
 * Success callback that hands the LocalAppMatchBean from the match request to the activity's
 * showMatchedApps method.
 */
package com.selterix.android.activity;

import com.selterix.android.bean.LocalAppMatchBean;

import rx.functions.Action1;

class LocalAppMatchResultAction implements Action1<LocalAppMatchBean> {
    final LocalAppMatchingActivity activity;

    LocalAppMatchResultAction(LocalAppMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(LocalAppMatchBean matched) {
        activity.showMatchedApps(matched);
    }
}
