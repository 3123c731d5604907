/*
 * Binds the schedule list and its empty-state view for Activity_SetTime, failing with an exception
 * if either id is missing, and nulls both on unbind.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class Activity_SetTime$$ViewBinder<T extends Activity_SetTime> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mList_set_time = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.mList_set_time, "field 'mList_set_time'"), R.id.mList_set_time, "field 'mList_set_time'");
        // No castView is needed because the field is a plain View.
        target.mRl_show_null = (View) finder.findRequiredView(source, R.id.mRl_show_null, "field 'mRl_show_null'");
    }

    @Override
    public void unbind(T target) {
        target.mList_set_time = null;
        target.mRl_show_null = null;
    }
}
