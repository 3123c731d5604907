/*
 * Binds ActivityMoreUpdatePassword's three text fields and its commit button by id, and routes
 * commit taps through a DebouncingOnClickListener to the target's click method, which drops rapid
 * repeat taps. unbind nulls the four fields again and leaves the listener on the button in place.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterix.android.R;

public class ActivityMoreUpdatePassword$$ViewBinder<T extends ActivityMoreUpdatePassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nickName, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirmPassword, "field 'confirmPassword'");
    // The button is both a field and a click source, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'click'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.nickName = null;
    target.password = null;
    target.confirmPassword = null;
    target.btn_commit = null;
  }
}
