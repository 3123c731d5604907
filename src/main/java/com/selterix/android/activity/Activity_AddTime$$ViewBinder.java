package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

/**
 * Binds the time picker and the weekday text, and routes the weekday row to click through the
 * debouncing AddTimeClickListener.
 */
public class Activity_AddTime$$ViewBinder<T extends Activity_AddTime> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timepicker, "field 'timepicker'");
    target.timepicker = finder.castView(view, R.id.timepicker, "field 'timepicker'");
    view = finder.findRequiredView(source, R.id.text_time_week, "field 'textTimeWeek'");
    target.textTimeWeek = finder.castView(view, R.id.text_time_week, "field 'textTimeWeek'");
    view = finder.findRequiredView(source, R.id.select_time, "method 'click'");
    view.setOnClickListener(new AddTimeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.timepicker = null;
    target.textTimeWeek = null;
  }
}
