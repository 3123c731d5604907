/*
 * Routes debounced clicks from views bound by AboutActivity$$ViewBinder to
 * AboutActivity.onViewClicked, passing the clicked view so the activity can tell which control
 * fired.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutBinderClickListener extends DebouncingOnClickListener {
    final AboutActivity$$ViewBinder binder;
    final AboutActivity activity;

    AboutBinderClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
