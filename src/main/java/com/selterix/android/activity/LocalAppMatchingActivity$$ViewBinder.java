/*
 * Binds LocalAppMatchingActivity's list and pull-to-refresh layout by required id, with a cast for
 * each and no click bindings. unbind sets both fields back to null.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class LocalAppMatchingActivity$$ViewBinder<T extends LocalAppMatchingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755238, "field 'lvContent'");
    target.lvContent = finder.castView(view, 2131755238, "field 'lvContent'");
    view = finder.findRequiredView(source, 2131755237, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131755237, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
    target.refreshLayout = null;
  }
}
