/*
 * Adapts a click to Rx Action1: each emitted View makes the fragment reopen its script stores.
 */
package com.selterix.android.fragment;

import android.view.View;

import rx.functions.Action1;

class ReloadClickListener implements Action1 {
    final FindScriptFragment fragment;

    ReloadClickListener(FindScriptFragment findScriptFragment) {
        this.fragment = findScriptFragment;
    }

    public void onReloadClick(View view) {
        this.fragment.openScriptStores();
    }

    /**
     * The emitted item must be a View, or the cast throws.
     */
    public void call(Object obj) {
        onReloadClick((View) obj);
    }
}
