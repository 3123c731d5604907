/*
 * Debounced click listener attached by ActivityMoreFindPassword's view binder, so rapid repeat
 * taps are dropped; each accepted click passes the view to the activity's click method.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordClickListener extends DebouncingOnClickListener {
    final ActivityMoreFindPassword$$ViewBinder binder;
    final ActivityMoreFindPassword password;

    FindPasswordClickListener(ActivityMoreFindPassword$$ViewBinder binder, ActivityMoreFindPassword password) {
        this.binder = binder;
        this.password = password;
    }

    @Override
    public void doClick(View view) {
        password.click(view);
    }
}
