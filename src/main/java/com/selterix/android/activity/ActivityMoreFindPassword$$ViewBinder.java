/*
 * Binds the two password fields and the finish button of ActivityMoreFindPassword for ButterKnife,
 * and sends finish-button clicks through a DebouncingOnClickListener to click. unbind nulls the
 * three fields but leaves the listener on the button.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selterix.android.R;

public class ActivityMoreFindPassword$$ViewBinder<T extends ActivityMoreFindPassword> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEtPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.mEtPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.mEtConfirmPassword, "field 'mEtConfirmPassword'");
    target.mEtConfirmPassword = finder.castView(view, R.id.mEtConfirmPassword, "field 'mEtConfirmPassword'");
    // One lookup serves both the field and the click method, so the error text names both if the
    // id is missing.
    view = finder.findRequiredView(source, R.id.mBtn_finish, "field 'mBtn_finish' and method 'click'");
    target.mBtn_finish = finder.castView(view, R.id.mBtn_finish, "field 'mBtn_finish'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtn_finish = null;
  }
}
