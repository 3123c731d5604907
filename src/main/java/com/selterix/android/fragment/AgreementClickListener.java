package com.selterix.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click binding. The debouncing base drops rapid repeat clicks before forwarding to
 * fragment.click.
 */
class AgreementClickListener extends DebouncingOnClickListener {

    final MoreFragment$$ViewBinder binder;
    final MoreFragment fragment;

    AgreementClickListener(MoreFragment$$ViewBinder binder, MoreFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.click(view);
    }
}
