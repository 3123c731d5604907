/*
 * Click listener for the error-state view that CloudScriptErrorCallback sets up; it calls
 * startRefresh on the fragment's refresh layout, reaching it through the callback's fragment
 * field.
 */
package com.selterix.android.fragment;

import android.view.View;

class RetryRefreshClickListener implements View.OnClickListener {

    final CloudScriptErrorCallback callback;

    RetryRefreshClickListener(CloudScriptErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.refreshLayout.startRefresh();
    }
}
