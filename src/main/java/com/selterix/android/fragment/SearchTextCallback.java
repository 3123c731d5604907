/*
 * Passes each emitted string unchanged to the fragment's loadScriptRank; an item that is not a
 * String fails the cast in call.
 */
package com.selterix.android.fragment;

import rx.functions.Action1;

class SearchTextCallback implements Action1 {
    final FindScriptFragment fragment;

    SearchTextCallback(FindScriptFragment findScriptFragment) {
        this.fragment = findScriptFragment;
    }

    public void onTextResult(String str) {
        this.fragment.loadScriptRank(str);
    }

    public void call(Object obj) {
        onTextResult((String) obj);
    }
}
