/*
 * Butterknife click binding for the log screen: each click that passes the debounce calls
 * onViewClicked, which does not receive the view.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogClickListener extends DebouncingOnClickListener {
    final Activity_Log$$ViewBinder binder;
    final Activity_Log log;

    LogClickListener(Activity_Log$$ViewBinder binder, Activity_Log log) {
        this.binder = binder;
        this.log = log;
    }

    @Override
    public void doClick(View view) {
        this.log.onViewClicked();
    }
}
