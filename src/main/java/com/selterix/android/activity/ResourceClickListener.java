/*
 * Forwards debounced clicks on the resource screen to onViewClicked with the clicked view, exactly
 * as ResourceButtonClickListener does.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResourceClickListener extends DebouncingOnClickListener {
    final Activity_Resource$$ViewBinder binder;
    final Activity_Resource resource;

    ResourceClickListener(Activity_Resource$$ViewBinder binder, Activity_Resource resource) {
        this.binder = binder;
        this.resource = resource;
    }

    @Override
    public void doClick(View v) {
        resource.onViewClicked(v);
    }
}
