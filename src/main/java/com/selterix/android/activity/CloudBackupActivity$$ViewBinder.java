/*
 * Connects a CloudBackupActivity to its layout. bind finds three required views and casts them
 * into tvBackupTime, sbAutoBackup and sbWlanBackup. It then gives five more views a
 * DebouncingOnClickListener, each forwarding to target.onViewClicked. The fields are assigned
 * before any listener is set, so a click cannot reach onViewClicked while they are unset. unbind
 * sets the three fields back to null.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CloudBackupActivity$$ViewBinder<T extends CloudBackupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755209, "field 'tvBackupTime'");
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same id and description string.
    target.tvBackupTime = finder.castView(view, 2131755209, "field 'tvBackupTime'");
    view = finder.findRequiredView(source, 2131755213, "field 'sbAutoBackup'");
    target.sbAutoBackup = finder.castView(view, 2131755213, "field 'sbAutoBackup'");
    view = finder.findRequiredView(source, 2131755216, "field 'sbWlanBackup'");
    target.sbWlanBackup = finder.castView(view, 2131755216, "field 'sbWlanBackup'");
    // All five clickable views share one handler, which decides what to do by switching on the
    // view id. The debouncing listener ignores a click that arrives before the previous one has
    // been handled.
    view = finder.findRequiredView(source, 2131755210, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131755217, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131755219, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131755211, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, 2131755214, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * After unbind these fields are null, so the activity must not touch them until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.tvBackupTime = null;
    target.sbAutoBackup = null;
    target.sbWlanBackup = null;
  }
}
