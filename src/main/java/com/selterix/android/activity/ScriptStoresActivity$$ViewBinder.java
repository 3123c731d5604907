/*
 * Connects ScriptStoresActivity through ButterKnife. bind stores the tab layout and pager in their
 * fields and routes clicks on two other views to target.onViewClicked. unbind clears the two
 * fields.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ScriptStoresActivity$$ViewBinder<T extends ScriptStoresActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755339, "field 'tab_title'");
    target.tab_title = finder.castView(view, 2131755339, "field 'tab_title'");
    view = finder.findRequiredView(source, 2131755340, "field 'pager'");
    target.pager = finder.castView(view, 2131755340, "field 'pager'");
    // These two views are click-only, so they get no field. The target tells them apart by id.
    view = finder.findRequiredView(source, 2131755338, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755330, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners stay attached; only the two field references are dropped.
   */
  @Override public void unbind(T target) {
    target.tab_title = null;
    target.pager = null;
  }
}
