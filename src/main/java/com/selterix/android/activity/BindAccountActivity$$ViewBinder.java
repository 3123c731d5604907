/*
 * Attaches one click handler to three views of a BindAccountActivity. bind looks up each required
 * view by resource id in the given source and gives it a DebouncingOnClickListener whose doClick
 * passes the clicked view to target.click. Because all three views share that one method, the
 * activity tells them apart by view id. unbind is empty because no fields are assigned.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755193, "method 'click'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, 2131755194, "method 'click'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, 2131755195, "method 'click'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.click(v);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
