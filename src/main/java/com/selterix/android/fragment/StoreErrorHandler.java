/*
 * Error branch of the list request, which always updates the refresh state. With no scripts on
 * screen, it switches the layout to state 3 and attaches a retry listener to that state's view.
 * Otherwise it shows a network error toast and keeps the current list.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.NetworkErrorToast;

class StoreErrorHandler implements rx.functions.Action1<Throwable> {
    final ScriptListFragment fragment;

    StoreErrorHandler(ScriptListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable o) {
        onError(o);
    }

    public void onError(Throwable th) {
        fragment.updateRefreshState();
        if (fragment.scripts == null || fragment.scripts.isEmpty()) {
            fragment.refreshLayout.setState(3);
            fragment.refreshLayout.getStateView(3).setOnClickListener(new StoreErrorRetryClickListener(this));
        }
        else {
            NetworkErrorToast.showNetworkError(th, fragment.getActivity());
        }
    }
}
