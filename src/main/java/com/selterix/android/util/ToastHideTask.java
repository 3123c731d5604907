/*
 * Runs after each window toast's delay, lowering the shared counter and hiding the view only when
 * no later toast is still waiting to expire.
 */
package com.selterix.android.util;

import android.view.View;

final class ToastHideTask implements Runnable {
    @Override
    public void run() {
        ToastUtil.activeCount.getAndDecrement();
        if (ToastUtil.toastView == null) {
            return;
        }
        if (ToastUtil.activeCount.get() == 0) {
            ToastUtil.toastView.setVisibility(View.GONE);
        }
    }
}
