/*
 * Error action for a load on the more screen. It only hides the progress indicator; the Throwable
 * is neither inspected nor shown.
 */
package com.selterix.android.fragment;

import rx.functions.Action1;

class MoreLoadErrorAction implements Action1 {

    final MoreFragment fragment;

    MoreLoadErrorAction(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onLoadError((Throwable) o);
    }

    public void onLoadError(Throwable error) {
        fragment.hideProgress();
    }
}
