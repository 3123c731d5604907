package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener for a view on the script search screen; only clicks that pass the
 * debounce check in DebouncingOnClickListener get through.
 */
class ScriptSearchClickListener extends DebouncingOnClickListener {
    final ScriptSearchActivity$$ViewBinder binder;
    final ScriptSearchActivity activity;

    ScriptSearchClickListener(ScriptSearchActivity$$ViewBinder binder, ScriptSearchActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is handed on unchanged to the screen's shared click handler.
        activity.onViewClicked(view);
    }
}
