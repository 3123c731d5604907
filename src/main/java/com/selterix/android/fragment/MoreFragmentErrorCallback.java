/*
 * RxJava error action for MoreFragment that hides the progress indicator, then passes the
 * throwable and the host activity to MyUtils.handleException.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.MyUtils;

class MoreFragmentErrorCallback implements rx.functions.Action1<Throwable> {

    final MoreFragment fragment;

    MoreFragmentErrorCallback(final MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理错误回调
     *
     * @param throwable 异常
     */
    public void handleError(Throwable throwable) {
        // Progress is hidden before the exception is handled, so the spinner ends even if handling
        // shows further UI.
        fragment.hideProgress();
        MyUtils.handleException(throwable, fragment.getActivity());
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }
}
