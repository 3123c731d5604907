/*
 * Wires ActivityMoreSecurite to its layout: bind looks up nine views by id and stores them in the
 * target's fields, then attaches click listeners to six rows, and unbind clears the nine fields
 * again. findRequiredView fails for any id the layout lacks, so every id used here must exist in
 * the screen's layout. Five rows forward to target.click through a DebouncingOnClickListener,
 * which drops rapid repeat taps. The close-account row gets its own listener instead.
 */
package com.selterix.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterix.android.R;

public class ActivityMoreSecurite$$ViewBinder<T extends ActivityMoreSecurite> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phonenumber, "field 'tv_phonenumber'");
    // castView assigns the view to the field's declared type, so a layout element of another type
    // fails here with a message naming the field.
    target.tv_phonenumber = finder.castView(view, R.id.tv_phonenumber, "field 'tv_phonenumber'");
    view = finder.findRequiredView(source, R.id.tv_phonenumber_bind, "field 'tv_phonenumber_bind'");
    target.tv_phonenumber_bind = finder.castView(view, R.id.tv_phonenumber_bind, "field 'tv_phonenumber_bind'");
    view = finder.findRequiredView(source, R.id.iv_phonenumber, "field 'iv_phonenumber'");
    target.iv_phonenumber = finder.castView(view, R.id.iv_phonenumber, "field 'iv_phonenumber'");
    view = finder.findRequiredView(source, R.id.tv_email_number, "field 'tv_email_number'");
    target.tv_email_number = finder.castView(view, R.id.tv_email_number, "field 'tv_email_number'");
    view = finder.findRequiredView(source, R.id.tv_email_bind, "field 'tv_email_bind'");
    target.tv_email_bind = finder.castView(view, R.id.tv_email_bind, "field 'tv_email_bind'");
    view = finder.findRequiredView(source, R.id.iv_email, "field 'iv_email'");
    target.iv_email = finder.castView(view, R.id.iv_email, "field 'iv_email'");
    view = finder.findRequiredView(source, R.id.tv_wx_id, "field 'tv_wx_id'");
    target.tv_wx_id = finder.castView(view, R.id.tv_wx_id, "field 'tv_wx_id'");
    view = finder.findRequiredView(source, R.id.tv_wx_bind, "field 'tv_wx_bind'");
    target.tv_wx_bind = finder.castView(view, R.id.tv_wx_bind, "field 'tv_wx_bind'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'iv_wx'");
    target.iv_wx = finder.castView(view, R.id.iv_wx, "field 'iv_wx'");
    // All six rows go to the same click method, which switches on the view id, so any id added
    // here also needs a case there.
    view = finder.findRequiredView(source, R.id.ll_change_password, "method 'click'");
    // Each listener captures the final target, so a tap always calls back into the activity
    // instance that was bound.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_phonenumber, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_email, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_google, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_close_account, "method 'click'");
    // Unlike the five rows above, this row does not use DebouncingOnClickListener; its listener is
    // built from this binder and the target.
    view.setOnClickListener(new SecuriteFirstClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on the views.
    // ActivityMoreSecurite checks tv_phonenumber for null to tell that this has run.
    target.tv_phonenumber = null;
    target.tv_phonenumber_bind = null;
    target.iv_phonenumber = null;
    target.tv_email_number = null;
    target.tv_email_bind = null;
    target.iv_email = null;
    target.tv_wx_id = null;
    target.tv_wx_bind = null;
    target.iv_wx = null;
  }
}
