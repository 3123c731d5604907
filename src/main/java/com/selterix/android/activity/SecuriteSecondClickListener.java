/*
 * Forwards a debounced click from a view bound by ActivityMoreSecurite$$ViewBinder to
 * ActivityMoreSecurite.click, which branches on the view it receives.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecuriteSecondClickListener extends DebouncingOnClickListener {
    final ActivityMoreSecurite$$ViewBinder binder;
    final ActivityMoreSecurite securite;

    SecuriteSecondClickListener(ActivityMoreSecurite$$ViewBinder binder, ActivityMoreSecurite securite) {
        this.binder = binder;
        this.securite = securite;
    }

    @Override
    public void doClick(View view) {
        this.securite.click(view);
    }
}
