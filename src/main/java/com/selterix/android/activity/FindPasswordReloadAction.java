package com.selterix.android.activity;

import a.d.b;

/**
 * Reloads the password screen.
 */
class FindPasswordReloadAction implements b {
	final ActivityMoreFindPassword activity;

	FindPasswordReloadAction(ActivityMoreFindPassword activity) {
		this.activity = activity;
	}
	@Override
    public void call() {
        activity.reload();
    }
}
