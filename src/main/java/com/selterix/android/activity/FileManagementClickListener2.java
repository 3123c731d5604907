/*
 * Debounced click listener attached by FileManagementActivity's view binder; it forwards each
 * accepted click, with its view, to the activity's shared onViewClicked handler.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FileManagementClickListener2 extends DebouncingOnClickListener {
    final FileManagementActivity$$ViewBinder binder;
    final FileManagementActivity activity;

    FileManagementClickListener2(FileManagementActivity$$ViewBinder binder, FileManagementActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
