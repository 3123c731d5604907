/*
 * Retry tap on the view set by LocalAppLoadErrorAction; it asks the refresh layout to refresh
 * again.
 */
package com.selterix.android.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LocalAppLoadErrorAction parent;

    RetryClickListener(LocalAppLoadErrorAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.refreshLayout.autoRefresh();
    }
}
