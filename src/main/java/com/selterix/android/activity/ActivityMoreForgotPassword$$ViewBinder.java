/*
 * Binds the phone, code, code-button and next-button views of ActivityMoreForgotPassword for
 * ButterKnife. mTvCode and btn_next share the activity's click method through separate
 * DebouncingOnClickListener instances, and that method tells them apart by view id. unbind nulls
 * the four fields, and the listeners stay attached to their views.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selterix.android.R;

public class ActivityMoreForgotPassword$$ViewBinder<T extends ActivityMoreForgotPassword> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEtPhoneNum, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.mEtPhoneNum, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.mEtCode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.mEtCode, "field 'mEtCode'");
    // The combined description is what the missing-view error reports for this id, since the same
    // view feeds both the field and the handler.
    view = finder.findRequiredView(source, R.id.mTvCode, "field 'mTvCode' and method 'click'");
    target.mTvCode = finder.castView(view, R.id.mTvCode, "field 'mTvCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'click'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.btn_next = null;
  }
}
