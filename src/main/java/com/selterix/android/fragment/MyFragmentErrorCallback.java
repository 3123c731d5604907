/*
 * RxJava error action for MyFragment that only hides the progress indicator. The throwable is
 * ignored, so no message reaches the user.
 */
package com.selterix.android.fragment;

class MyFragmentErrorCallback implements rx.functions.Action1<Throwable> {

    final MyFragment fragment;

    MyFragmentErrorCallback(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 处理错误回调
     *
     * @param throwable 异常
     */
    public void handleError(Throwable throwable) {
        fragment.hideProgress();
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }
}
