/*
 * Passes debounced clicks on views bound by Activity_AddTime$$ViewBinder to
 * Activity_AddTime.click, which receives the view and can branch on which control was pressed.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddTimeClickListener extends DebouncingOnClickListener {
    final Activity_AddTime$$ViewBinder binder;
    final Activity_AddTime time;

    AddTimeClickListener(Activity_AddTime$$ViewBinder binder, Activity_AddTime time) {
        this.binder = binder;
        this.time = time;
    }

    @Override
    public void doClick(View view) {
        this.time.click(view);
    }
}
