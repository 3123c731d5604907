/*
 * On any error, falls back to the fragment's loadScriptRank with an empty string.
 */
package com.selterix.android.fragment;

import rx.functions.Action1;

class SearchErrorCallback implements Action1 {
    final FindScriptFragment fragment;

    SearchErrorCallback(FindScriptFragment findScriptFragment) {
        this.fragment = findScriptFragment;
    }

    public void onError(Throwable th) {
        this.fragment.loadScriptRank("");
    }

    public void call(Object obj) {
        onError((Throwable) obj);
    }
}
