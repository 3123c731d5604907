/*
 * Shows the loading progress indicator only when the refresh layout is not already refreshing; any
 * exception thrown on the way is printed and dropped.
 */
package com.selterix.android.fragment;

import com.selterix.android.R;

class RefreshErrorAction implements rx.functions.Action0 {
    final ScriptFragment fragment;

    RefreshErrorAction(ScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        try {
            if (!fragment.refreshLayout.isRefreshing()) {
                fragment.showProgress(fragment.getString(R.string.str_loading));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
