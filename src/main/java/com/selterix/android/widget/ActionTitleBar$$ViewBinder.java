/*
 * Binds the eight title bar views of an ActionTitleBar. bind looks up each view by resource id
 * inside source through the ButterKnife finder, casts it and stores it in the matching
 * package-private field of target. unbind sets the same eight fields back to null. The quoted
 * field names only label each lookup in error messages. ActionTitleBar.onFinishInflate reaches
 * this class through ButterKnife.bind(this), so the fields are usable only after inflation
 * finishes.
 */
package com.selterix.android.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ActionTitleBar$$ViewBinder<T extends ActionTitleBar> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these views fails
    // here rather than leaving a null field.
    view = finder.findRequiredView(source, 2131755172, "field 'layoutViewLeft'");
    target.layoutViewLeft = finder.castView(view, 2131755172, "field 'layoutViewLeft'");
    view = finder.findRequiredView(source, 2131755173, "field 'imageViewLeft'");
    target.imageViewLeft = finder.castView(view, 2131755173, "field 'imageViewLeft'");
    view = finder.findRequiredView(source, 2131755180, "field 'imageViewRight'");
    target.imageViewRight = finder.castView(view, 2131755180, "field 'imageViewRight'");
    view = finder.findRequiredView(source, 2131755176, "field 'centerTile'");
    target.centerTile = finder.castView(view, 2131755176, "field 'centerTile'");
    view = finder.findRequiredView(source, 2131755179, "field 'imageViewRightDownLoad'");
    target.imageViewRightDownLoad = finder.castView(view, 2131755179, "field 'imageViewRightDownLoad'");
    view = finder.findRequiredView(source, 2131755174, "field 'rlMyAllLayout'");
    target.rlMyAllLayout = finder.castView(view, 2131755174, "field 'rlMyAllLayout'");
    view = finder.findRequiredView(source, 2131755175, "field 'tvMyAdd'");
    target.tvMyAdd = finder.castView(view, 2131755175, "field 'tvMyAdd'");
    view = finder.findRequiredView(source, 2131755178, "field 'tvAccessibilityGuide'");
    target.tvAccessibilityGuide = finder.castView(view, 2131755178, "field 'tvAccessibilityGuide'");
  }

  @Override public void unbind(T target) {
    target.layoutViewLeft = null;
    target.imageViewLeft = null;
    target.imageViewRight = null;
    target.centerTile = null;
    target.imageViewRightDownLoad = null;
    target.rlMyAllLayout = null;
    target.tvMyAdd = null;
    target.tvAccessibilityGuide = null;
  }
}
