/*
 * Binds ScriptListFragment's lvContent to the view with id listView and refreshLayout to its own
 * id, failing if either view is absent. unbind sets both fields back to null so the fragment no
 * longer holds the views.
 */
package com.selterix.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selterix.android.R;

public class ScriptListFragment$$ViewBinder<T extends ScriptListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lvContent = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'lvContent'"), R.id.listView, "field 'lvContent'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
    target.refreshLayout = null;
  }
}
