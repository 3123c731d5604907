/*
 * Error callback for a LocalAppMatchingActivity Rx chain that does nothing, so the error ends the
 * chain without any message.
 */
package com.selterix.android.activity;

import rx.functions.Action1;

class LocalAppErrorIgnoreAction implements Action1<Throwable> {
    final LocalAppMatchingActivity activity;

    LocalAppErrorIgnoreAction(LocalAppMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // 忽略错误
    }
}
