/*
 * No-argument Rx action that only calls the find-password activity's reload method each time it is
 * invoked.
 */
package com.selterix.android.activity;

import rx.functions.Action0;

class FindPasswordReloadAction implements Action0 {
	final ActivityMoreFindPassword activity;

	FindPasswordReloadAction(ActivityMoreFindPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}
