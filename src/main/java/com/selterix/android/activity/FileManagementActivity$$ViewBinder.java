/*
 * Connects a FileManagementActivity to its layout. bind finds three required views and casts each
 * into one of the MarqueeText fields. It then gives three more views a DebouncingOnClickListener,
 * each forwarding to target.onViewClicked. The fields are filled before any listener exists, so a
 * click can only reach the activity once they are set. unbind sets the three fields back to null.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class FileManagementActivity$$ViewBinder<T extends FileManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755225, "field 'marqueeViewViewPlugIn'");
    // castView checks the view against the field's MarqueeText type and reports a mismatch using
    // the same id and description.
    target.marqueeViewViewPlugIn = finder.castView(view, 2131755225, "field 'marqueeViewViewPlugIn'");
    view = finder.findRequiredView(source, 2131755230, "field 'marqueeViewViewResource'");
    target.marqueeViewViewResource = finder.castView(view, 2131755230, "field 'marqueeViewViewResource'");
    view = finder.findRequiredView(source, 2131755235, "field 'marqueeViewViewLog'");
    target.marqueeViewViewLog = finder.castView(view, 2131755235, "field 'marqueeViewViewLog'");
    // The three rows share one handler, which picks the screen to open from the clicked view's id.
    view = finder.findRequiredView(source, 2131755222, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131755227, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131755232, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.marqueeViewViewPlugIn = null;
    target.marqueeViewViewResource = null;
    target.marqueeViewViewLog = null;
  }
}
