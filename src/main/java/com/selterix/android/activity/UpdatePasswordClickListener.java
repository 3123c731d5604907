/*
 * Sends debounced clicks on views bound by ActivityMoreUpdatePassword$$ViewBinder to
 * ActivityMoreUpdatePassword.click, which receives the view and acts on whichever control was
 * pressed.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePasswordClickListener extends DebouncingOnClickListener {
    final ActivityMoreUpdatePassword$$ViewBinder binder;
    final ActivityMoreUpdatePassword password;

    UpdatePasswordClickListener(ActivityMoreUpdatePassword$$ViewBinder binder, ActivityMoreUpdatePassword password) {
        this.binder = binder;
        this.password = password;
    }

    @Override
    public void doClick(View view) {
        this.password.click(view);
    }
}
