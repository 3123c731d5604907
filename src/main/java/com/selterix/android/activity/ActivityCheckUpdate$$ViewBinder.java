/*
 * Binds the four views of the update-check screen to ActivityCheckUpdate fields for ButterKnife,
 * and each lookup throws if its id is missing. unbind nulls all four so the activity releases them
 * after onDestroy. No click handlers are wired here; the activity sets up the update row's clicks
 * itself through ClickObservable.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class ActivityCheckUpdate$$ViewBinder<T extends ActivityCheckUpdate> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.appVersion, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.appVersion, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.lastVersion, "field 'lastVersion'");
    target.lastVersion = finder.castView(view, R.id.lastVersion, "field 'lastVersion'");
    view = finder.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate'");
    target.rlUpdate = finder.castView(view, R.id.rlUpdate, "field 'rlUpdate'");
  }

  @Override public void unbind(T target) {
    target.switchButton = null;
    target.appVersion = null;
    target.lastVersion = null;
    target.rlUpdate = null;
  }
}
