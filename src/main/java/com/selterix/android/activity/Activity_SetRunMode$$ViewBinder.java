/*
 * Binds the five views of Activity_SetRunMode: the mode wheel, two layouts shown or hidden by
 * mode, and the interval and repeat-count fields. bind fetches each by id from the source and
 * casts it, failing with an exception if a view is missing or of the wrong type; unbind nulls the
 * same fields.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;
import com.selterix.android.widget.WheelView;

public class Activity_SetRunMode$$ViewBinder<T extends Activity_SetRunMode> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // WheelView is the app's own widget class, so castView checks against that class rather
        // than a framework type.
        target.mWheel_set_mode = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.mWheel_set_mode, "field 'mWheel_set_mode'"), R.id.mWheel_set_mode, "field 'mWheel_set_mode'");
        target.ll_show_1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_show_1, "field 'll_show_1'"), R.id.ll_show_1, "field 'll_show_1'");
        target.ll_show_2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_show_2, "field 'll_show_2'"), R.id.ll_show_2, "field 'll_show_2'");
        target.edit_circulation_interval = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_circulation_interval, "field 'edit_circulation_interval'"), R.id.edit_circulation_interval, "field 'edit_circulation_interval'");
        target.edit_circulation_num = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_circulation_num, "field 'edit_circulation_num'"), R.id.edit_circulation_num, "field 'edit_circulation_num'");
    }

    /**
     * Only the field references are cleared; listeners the activity set on these views are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.mWheel_set_mode = null;
        target.ll_show_1 = null;
        target.ll_show_2 = null;
        target.edit_circulation_interval = null;
        target.edit_circulation_num = null;
    }
}
