/*
 * Fills ScriptFragment's listView and refreshLayout from the view tree by id, and unbind sets both
 * back to null. findRequiredView fails when an id is absent, and castView converts each view to
 * its field's type.
 */
package com.selterix.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selterix.android.R;

public class ScriptFragment$$ViewBinder<T extends ScriptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
