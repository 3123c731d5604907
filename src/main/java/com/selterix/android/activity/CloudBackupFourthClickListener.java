/*
 * Debounced click listener that passes the clicked view on to CloudBackupActivity.onViewClicked,
 * where the view selects the action. DebouncingOnClickListener ignores repeat taps arriving in
 * quick succession before doClick.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudBackupFourthClickListener  extends DebouncingOnClickListener {

    CloudBackupFourthClickListener(CloudBackupActivity$$ViewBinder binder, CloudBackupActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }

    final CloudBackupActivity$$ViewBinder binder;
    final CloudBackupActivity activity;

}
