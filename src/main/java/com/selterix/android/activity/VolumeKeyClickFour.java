/*
 * Debounced click listener from butterknife; the base class drops rapid repeat taps, and each
 * accepted one calls click on Activity_SetVolumeKey with the view.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VolumeKeyClickFour extends DebouncingOnClickListener {

    final Activity_SetVolumeKey$$ViewBinder binder;
    final Activity_SetVolumeKey key;

    VolumeKeyClickFour(Activity_SetVolumeKey$$ViewBinder binder, Activity_SetVolumeKey key) {
        super();
        this.binder = binder;
        this.key = key;
    }

    @Override
    public void doClick(View view) {
        key.click(view);
    }
}
