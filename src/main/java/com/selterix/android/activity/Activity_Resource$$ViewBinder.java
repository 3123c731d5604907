/*
 * Binds the resource screen's path bar and list view as fields. It attaches click listeners to the
 * path bar and the clear button, and unbind clears the two field references.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selterix.android.R;

public class Activity_Resource$$ViewBinder<T extends Activity_Resource> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // The path bar is both a field and a click target, so one lookup serves both and the
        // description string names both.
        View view = (View) finder.findRequiredView(source, R.id.rlFilePathShow, "field 'rlFilePathShow' and method 'onViewClicked'");
        target.rlFilePathShow = (RelativeLayout) finder.castView(view, R.id.rlFilePathShow, "field 'rlFilePathShow'");
        view.setOnClickListener(new ResourceClickListener(this, target));
        target.mListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.resourceListView, "field 'mListView'"), R.id.resourceListView, "field 'mListView'");
        ((View) finder.findRequiredView(source, R.id.rlClearLog, "method 'onViewClicked'")).setOnClickListener(new ResourceButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Listeners remain on the views; only the activity's references are cleared.
        target.rlFilePathShow = null;
        target.mListView = null;
    }
}
