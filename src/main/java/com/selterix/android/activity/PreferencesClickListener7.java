package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for a view on the settings screen; a click reaches this class only
 * after the debounce check in DebouncingOnClickListener.
 */
class PreferencesClickListener7 extends DebouncingOnClickListener {
    final PreferencesActivity$$ViewBinder binder;

    final PreferencesActivity activity;

    PreferencesClickListener7(PreferencesActivity$$ViewBinder binder, PreferencesActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is handed on unchanged to the screen's shared click handler.
        activity.onViewClicked(v);
    }
}
