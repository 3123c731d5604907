package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

/**
 * Binds the two fields and routes the login button (MoreLoginLoginClick) and the register,
 * forgot-password and WeChat links (MoreLoginBinderClick) to click.
 */
public class ActivityMoreLogin$$ViewBinder<T extends ActivityMoreLogin> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "method 'click'");
    view.setOnClickListener(new MoreLoginLoginClick(this, target));
    view = finder.findRequiredView(source, R.id.register_account, "method 'click'");
    view.setOnClickListener(new MoreLoginBinderClick(this, target));
    view = finder.findRequiredView(source, R.id.forgot_pass, "method 'click'");
    view.setOnClickListener(new MoreLoginBinderClick(this, target));
    view = finder.findRequiredView(source, R.id.wx_login, "method 'click'");
    view.setOnClickListener(new MoreLoginBinderClick(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.password = null;
  }
}
