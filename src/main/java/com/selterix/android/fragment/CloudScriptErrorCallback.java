/*
 * Rx error callback for the cloud script load. It ends the refresh, steps the shared page counter
 * back, and then shows either a retry state view or a network-error toast.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.NetworkErrorToast;

class CloudScriptErrorCallback implements rx.functions.Action1 {

    final CloudShareScriptFragment fragment;

    CloudScriptErrorCallback(CloudShareScriptFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoadError(Throwable error) {
        fragment.finishRefresh();
        // A failed load-more asks for the same page again next time.
        if (fragment.page > 1) {
            fragment.page--;
        }
        // With no scripts listed, state view 3 is shown and a tap on it restarts the refresh; with
        // scripts already listed they stay on screen and only a toast appears.
        if (fragment.scripts == null || fragment.scripts.isEmpty()) {
            fragment.refreshLayout.showState(3);
            fragment.refreshLayout.getStateView(3).setOnClickListener(new RetryRefreshClickListener(this));
        } else {
            NetworkErrorToast.showNetworkError(error, fragment.getActivity());
        }
    }

    @Override
    public void call(Object result) {
        onLoadError((Throwable) result);
    }
}
