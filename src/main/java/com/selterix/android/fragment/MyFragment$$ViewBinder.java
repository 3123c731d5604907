/*
 * Binds MyFragment's layout views into its fields and clears them again. bind finds each of the
 * eleven views by id in the source with findRequiredView, casts it with castView to the field's
 * type and stores it on the target; unbind sets the same eleven fields to null, after which the
 * fragment must not use them.
 */
package com.selterix.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  /**
   * A layout lacking any of these ids makes findRequiredView throw, naming the field from its
   * quoted description, so the mismatch surfaces during binding.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.script, "field 'script'");
    target.script = finder.castView(view, R.id.script, "field 'script'");
    view = finder.findRequiredView(source, R.id.tv_cloud_script, "field 'tvCloudScript'");
    target.tvCloudScript = finder.castView(view, R.id.tv_cloud_script, "field 'tvCloudScript'");
    view = finder.findRequiredView(source, R.id.tv_share_script, "field 'tvShareScript'");
    target.tvShareScript = finder.castView(view, R.id.tv_share_script, "field 'tvShareScript'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // Stored without a cast since the bottom field is declared as a plain View.
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.msg_box, "field 'msgBox'");
    target.msgBox = finder.castView(view, R.id.msg_box, "field 'msgBox'");
    view = finder.findRequiredView(source, R.id.push_text, "field 'pushText'");
    target.pushText = finder.castView(view, R.id.push_text, "field 'pushText'");
    view = finder.findRequiredView(source, R.id.see_msg, "field 'seeMsg'");
    target.seeMsg = finder.castView(view, R.id.see_msg, "field 'seeMsg'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rl_msg'");
    target.rl_msg = finder.castView(view, R.id.rl_msg, "field 'rl_msg'");
    view = finder.findRequiredView(source, R.id.action_title_bar, "field 'actionTitleBar'");
    target.actionTitleBar = finder.castView(view, R.id.action_title_bar, "field 'actionTitleBar'");
  }

  @Override public void unbind(T target) {
    // Nulling all bound fields releases the old view hierarchy while the fragment object stays
    // alive.
    target.script = null;
    target.tvCloudScript = null;
    target.tvShareScript = null;
    target.cursor = null;
    target.viewPager = null;
    target.bottom = null;
    target.msgBox = null;
    target.pushText = null;
    target.seeMsg = null;
    target.rl_msg = null;
    target.actionTitleBar = null;
  }
}
