/*
 * Action1 wrapper for a retry click that calls openScriptStores on the fragment, just as
 * ReloadClickListener does.
 */
package com.selterix.android.fragment;

import android.view.View;

import rx.functions.Action1;

class RetryClickListener implements Action1 {
    final FindScriptFragment fragment;

    RetryClickListener(FindScriptFragment findScriptFragment) {
        this.fragment = findScriptFragment;
    }

    public void onRetryClick(View view) {
        this.fragment.openScriptStores();
    }

    /**
     * Every emitted item is cast to View before use.
     */
    public void call(Object obj) {
        onRetryClick((View) obj);
    }
}
