/*
 * Debounced click listener that forwards the tapped view to BindAccountActivity.click, which tells
 * the buttons apart by the view. DebouncingOnClickListener filters rapid repeat taps before
 * doClick runs.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindAccountSecondClickListener extends DebouncingOnClickListener {

    BindAccountSecondClickListener(BindAccountActivity$$ViewBinder binder,BindAccountActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.click(view);
    }
    final BindAccountActivity$$ViewBinder binder;
    final BindAccountActivity activity;
}
