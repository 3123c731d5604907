/*
 * Wires Activity_Log's list view and its clear-log click to the views in the given source. It also
 * clears that view reference again on unbind.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.R;

public class Activity_Log$$ViewBinder<T extends Activity_Log> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails if the id is missing from the layout, and castView checks the
        // type. The description string names the field in the error.
        target.mListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
        ((View) finder.findRequiredView(source, R.id.rlClearLog, "method 'onViewClicked'")).setOnClickListener(new LogClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listener stays on the view.
        target.mListView = null;
    }
}
