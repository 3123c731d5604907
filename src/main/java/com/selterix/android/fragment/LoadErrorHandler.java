/*
 * Error handler for the script page load. It shows the content container, stops the progress and
 * the pull refresh, and switches the refresh layout to state 3. It then attaches a retry click
 * listener to that state's view.
 */
package com.selterix.android.fragment;

import android.view.View;

import rx.functions.Action1;

class LoadErrorHandler implements Action1 {

    final FindScriptFragment fragment;

    LoadErrorHandler(FindScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        showLoadError((Throwable) o);
    }

    public void showLoadError(Throwable error) {
        fragment.llAllview.setVisibility(View.VISIBLE);
        fragment.hideProgress();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.showState(3);
        // The retry listener goes on the same state view that showState(3) just displayed.
        fragment.refreshLayout.getStateView(3).setOnClickListener(new LoadErrorRetryClickListener(this));
    }
}
