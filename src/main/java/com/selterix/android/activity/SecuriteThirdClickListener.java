/*
 * Hands a debounced click on a view bound by ActivityMoreSecurite$$ViewBinder to
 * ActivityMoreSecurite.click so one handler serves every bound control.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecuriteThirdClickListener extends DebouncingOnClickListener {
    final ActivityMoreSecurite$$ViewBinder binder;
    final ActivityMoreSecurite securite;

    SecuriteThirdClickListener(ActivityMoreSecurite$$ViewBinder binder, ActivityMoreSecurite securite) {
        this.binder = binder;
        this.securite = securite;
    }

    @Override
    public void doClick(View view) {
        this.securite.click(view);
    }
}
