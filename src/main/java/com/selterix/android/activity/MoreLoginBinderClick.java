/*
 * Debounced click listener that passes each click the ButterKnife debouncing base class lets
 * through on to the held ActivityMoreLogin's click method, with the clicked view.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Quick repeat taps are filtered by the parent class before doClick runs.
 */
class MoreLoginBinderClick extends DebouncingOnClickListener {
    final ActivityMoreLogin$$ViewBinder binder;
    final ActivityMoreLogin login;

    MoreLoginBinderClick(ActivityMoreLogin$$ViewBinder binder, ActivityMoreLogin activityMoreLogin) {
        this.binder = binder;
        this.login = activityMoreLogin;
    }

    @Override
    public void doClick(View view) {
        this.login.click(view);
    }
}
