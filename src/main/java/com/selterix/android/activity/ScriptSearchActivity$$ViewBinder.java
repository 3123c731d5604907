/*
 * Connects ScriptSearchActivity's search views through ButterKnife. bind looks up eight required
 * views from source and stores each in its field on the target. It attaches one debounced click
 * listener that forwards to target.onViewClicked. unbind nulls those eight fields.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ScriptSearchActivity$$ViewBinder<T extends ScriptSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its view is missing, so after bind the eight fields are all set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755332, "field 'editSearch'");
    target.editSearch = finder.castView(view, 2131755332, "field 'editSearch'");
    view = finder.findRequiredView(source, 2131755336, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, 2131755336, "field 'flowlayout'");
    view = finder.findRequiredView(source, 2131755334, "field 'rlHotscript'");
    target.rlHotscript = finder.castView(view, 2131755334, "field 'rlHotscript'");
    view = finder.findRequiredView(source, 2131755238, "field 'lvContent'");
    target.lvContent = finder.castView(view, 2131755238, "field 'lvContent'");
    view = finder.findRequiredView(source, 2131755237, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131755237, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131755337, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, 2131755337, "field 'rlEmpty'");
    view = finder.findRequiredView(source, 2131755333, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, 2131755333, "field 'ivDelete'");
    view = finder.findRequiredView(source, 2131755331, "field 'relativeLayoutSearch'");
    target.relativeLayoutSearch = finder.castView(view, 2131755331, "field 'relativeLayoutSearch'");
    // The only click binding. The search row itself is stored as a field and wired elsewhere, not
    // here.
    view = finder.findRequiredView(source, 2131755330, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.editSearch = null;
    target.flowlayout = null;
    target.rlHotscript = null;
    target.lvContent = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.ivDelete = null;
    target.relativeLayoutSearch = null;
  }
}
