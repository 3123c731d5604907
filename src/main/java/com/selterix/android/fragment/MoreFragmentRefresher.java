/*
 * Action0 that shows MoreFragment's progress indicator when invoked; MoreFragment's error and
 * login callbacks hide it again.
 */
package com.selterix.android.fragment;

class MoreFragmentRefresher implements rx.functions.Action0 {

    final MoreFragment fragment;

    MoreFragmentRefresher(final MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.showProgress();
    }
}
