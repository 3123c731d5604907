/*
 * Connects the preferences screen's views to PreferencesActivity through ButterKnife. bind fetches
 * each required view from source, stores it in the matching field on the target, and gives ten
 * views debounced click listeners. Every listener routes to the single target.onViewClicked, which
 * tells the rows apart by view id. unbind clears the ten view fields afterwards. Each description
 * string names the field or method that needs the view, so a failed lookup or cast reports which
 * one it was.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class PreferencesActivity$$ViewBinder<T extends PreferencesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when a view is absent, so the target's fields
   * are all set once bind returns. A layout without one of these ids fails here, not later in the
   * activity.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755307, "field 'moreSbSuspensionWindow'");
    // The same id is passed to castView as to the lookup, so a type mismatch is reported against
    // the same field.
    target.moreSbSuspensionWindow = finder.castView(view, 2131755307, "field 'moreSbSuspensionWindow'");
    view = finder.findRequiredView(source, 2131755320, "field 'moreSbPreventSleep'");
    target.moreSbPreventSleep = finder.castView(view, 2131755320, "field 'moreSbPreventSleep'");
    view = finder.findRequiredView(source, 2131755322, "field 'switchStatus'");
    target.switchStatus = finder.castView(view, 2131755322, "field 'switchStatus'");
    view = finder.findRequiredView(source, 2131755310, "field 'mManagement_sb_window'");
    target.mManagement_sb_window = finder.castView(view, 2131755310, "field 'mManagement_sb_window'");
    view = finder.findRequiredView(source, 2131755314, "field 'moreSbPreventHintDialog'");
    target.moreSbPreventHintDialog = finder.castView(view, 2131755314, "field 'moreSbPreventHintDialog'");
    view = finder.findRequiredView(source, 2131755316, "field 'moreSbScriptToastHint'");
    target.moreSbScriptToastHint = finder.castView(view, 2131755316, "field 'moreSbScriptToastHint'");
    view = finder.findRequiredView(source, 2131755312, "field 'managementSbDownloadWindow'");
    target.managementSbDownloadWindow = finder.castView(view, 2131755312, "field 'managementSbDownloadWindow'");
    view = finder.findRequiredView(source, 2131755318, "field 'sbHideFloatingWindow'");
    target.sbHideFloatingWindow = finder.castView(view, 2131755318, "field 'sbHideFloatingWindow'");
    view = finder.findRequiredView(source, 2131755305, "field 'tvAccessibility'");
    target.tvAccessibility = finder.castView(view, 2131755305, "field 'tvAccessibility'");
    // This row is both a field and a click target, so its lookup description names both. The view
    // just found is reused for the listener below.
    view = finder.findRequiredView(source, 2131755308, "field 'rlMoreIgnoreBattery' and method 'onViewClicked'");
    target.rlMoreIgnoreBattery = finder.castView(view, 2131755308, "field 'rlMoreIgnoreBattery'");
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks and get no field. They all share one handler,
    // so adding a row means adding its id to the switch in onViewClicked.
    view = finder.findRequiredView(source, 2131755306, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755319, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755321, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755309, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755313, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755315, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755311, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755317, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755304, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears fields only. The click listeners stay attached to the views and still refer to
   * the target.
   */
  @Override public void unbind(T target) {
    target.moreSbSuspensionWindow = null;
    target.moreSbPreventSleep = null;
    target.switchStatus = null;
    target.mManagement_sb_window = null;
    target.moreSbPreventHintDialog = null;
    target.moreSbScriptToastHint = null;
    target.managementSbDownloadWindow = null;
    target.sbHideFloatingWindow = null;
    target.tvAccessibility = null;
    target.rlMoreIgnoreBattery = null;
  }
}
