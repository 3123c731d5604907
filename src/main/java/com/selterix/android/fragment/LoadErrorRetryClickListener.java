package com.selterix.android.fragment;

import android.view.View;

/**
 * Retrying restarts the refresh layout, which runs the load again.
 */
class LoadErrorRetryClickListener implements View.OnClickListener {

    final LoadErrorHandler owner;

    LoadErrorRetryClickListener(LoadErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.refreshLayout.startRefresh();
    }
}
