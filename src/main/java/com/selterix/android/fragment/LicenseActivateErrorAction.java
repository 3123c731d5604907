/*
 * Error path of the license binding request. It only hides the progress indicator, so the user
 * sees no message and the Throwable is not read.
 */
package com.selterix.android.fragment;

import rx.functions.Action1;

class LicenseActivateErrorAction implements Action1 {

    final LicenseKeyInputListener owner;

    LicenseActivateErrorAction(LicenseKeyInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object error) {
        onActivateError((Throwable) error);
    }

    public void onActivateError(Throwable error) {
        owner.fragment.hideProgress();
    }
}
