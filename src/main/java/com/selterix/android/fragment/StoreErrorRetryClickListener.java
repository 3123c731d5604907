package com.selterix.android.fragment;

import android.view.View;

/**
 * Retries by triggering the refresh animation, which starts a new load.
 */
class StoreErrorRetryClickListener implements View.OnClickListener {
    final StoreErrorHandler owner;

    StoreErrorRetryClickListener(StoreErrorHandler storeErrorHandler) {
        owner = storeErrorHandler;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.refreshLayout.autoRefresh();
    }
}
