/*
 * Binds the fourteen weekday views of Activity_SelectTime, a CheckBox and a RelativeLayout row for
 * each of seven days, and clears them again. bind looks up each view by resource id in the given
 * source and stores it in the matching package-private field of the target, so these field names
 * must stay in step with the activity's @Bind declarations. unbind sets the same fields back to
 * null.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

/**
 * The type parameter lets this binder serve Activity_SelectTime or any subclass of it.
 */
public class Activity_SelectTime$$ViewBinder<T extends Activity_SelectTime> implements ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes bind
     * fail with an exception carrying the quoted field description; castView then checks the
     * view's type the same way. Box and row are bound in pairs, day 1 through day 7.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.week1 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week1, "field 'week1'"), R.id.week1, "field 'week1'");
        // The row container is bound apart from its box because the activity attaches each day's
        // click listener to the row, not to the box.
        target.week_c_1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_1, "field 'week_c_1'"), R.id.week_c_1, "field 'week_c_1'");
        target.week2 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week2, "field 'week2'"), R.id.week2, "field 'week2'");
        target.week_c_2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_2, "field 'week_c_2'"), R.id.week_c_2, "field 'week_c_2'");
        target.week3 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week3, "field 'week3'"), R.id.week3, "field 'week3'");
        target.week_c_3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_3, "field 'week_c_3'"), R.id.week_c_3, "field 'week_c_3'");
        target.week4 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week4, "field 'week4'"), R.id.week4, "field 'week4'");
        target.week_c_4 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_4, "field 'week_c_4'"), R.id.week_c_4, "field 'week_c_4'");
        target.week5 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week5, "field 'week5'"), R.id.week5, "field 'week5'");
        target.week_c_5 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_5, "field 'week_c_5'"), R.id.week_c_5, "field 'week_c_5'");
        target.week6 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week6, "field 'week6'"), R.id.week6, "field 'week6'");
        target.week_c_6 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_6, "field 'week_c_6'"), R.id.week_c_6, "field 'week_c_6'");
        target.week7 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.week7, "field 'week7'"), R.id.week7, "field 'week7'");
        target.week_c_7 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.week_c_7, "field 'week_c_7'"), R.id.week_c_7, "field 'week_c_7'");
    }

    /**
     * Nulls exactly the fields that bind set, dropping the target's references to the views;
     * nothing else is released.
     */
    @Override
    public void unbind(T target) {
        target.week1 = null;
        target.week_c_1 = null;
        target.week2 = null;
        target.week_c_2 = null;
        target.week3 = null;
        target.week_c_3 = null;
        target.week4 = null;
        target.week_c_4 = null;
        target.week5 = null;
        target.week_c_5 = null;
        target.week6 = null;
        target.week_c_6 = null;
        target.week7 = null;
        target.week_c_7 = null;
    }
}
