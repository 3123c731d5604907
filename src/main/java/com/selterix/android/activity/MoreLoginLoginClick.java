/*
 * Debounced click listener: each click that DebouncingOnClickListener lets through is handed, with
 * its view, to ActivityMoreLogin.click on the held activity.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreLoginLoginClick extends DebouncingOnClickListener {
    final ActivityMoreLogin$$ViewBinder binder;
    final ActivityMoreLogin login;

    MoreLoginLoginClick(ActivityMoreLogin$$ViewBinder binder, ActivityMoreLogin activityMoreLogin) {
        this.binder = binder;
        this.login = activityMoreLogin;
    }

    @Override
    public void doClick(View view) {
        this.login.click(view);
    }
}
