/*
 * Passes a comma-joined app string, such as the one InstalledAppLoader emits, to the activity's
 * queryMatch.
 */
package com.selterix.android.activity;

import rx.functions.Action1;

class LocalAppMatchAction implements Action1<String> {
    final LocalAppMatchingActivity activity;

    LocalAppMatchAction(LocalAppMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String apps) {
        activity.queryMatch(apps);
    }
}
