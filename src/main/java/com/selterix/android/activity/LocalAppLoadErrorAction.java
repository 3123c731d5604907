/*
 * Error handler for a LocalAppMatchingActivity request: it shows a toast chosen from the
 * throwable, switches the refresh layout to view 3, and makes that view retry on tap.
 */
package com.selterix.android.activity;

import com.selterix.android.util.NetworkErrorToast;

import rx.functions.Action1;

class LocalAppLoadErrorAction implements Action1<Throwable> {
    final LocalAppMatchingActivity activity;

    LocalAppLoadErrorAction(LocalAppMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        NetworkErrorToast.showNetworkError(throwable, activity.context);
        // The retry listener is set on the same view index that was just shown.
        activity.refreshLayout.showView(3);
        activity.refreshLayout.getView(3).setOnClickListener(new RetryClickListener(this));
    }
}
