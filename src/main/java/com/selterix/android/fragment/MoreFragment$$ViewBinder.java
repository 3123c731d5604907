package com.selterix.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selterix.android.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and casts it to the field's declared type; the sixteen
    // clickable views all reach click(View) through their own debouncing listener.
    view = finder.findRequiredView(source, R.id.more_ll_login, "field 'moreLlLogin' and method 'click'");
    target.moreLlLogin = finder.castView(view, R.id.more_ll_login, "field 'moreLlLogin'");
    view.setOnClickListener(new LoginPanelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_tv_login, "method 'click'");
    view.setOnClickListener(new LoginTextClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_tv_exit, "field 'moreTvExit' and method 'click'");
    target.moreTvExit = finder.castView(view, R.id.more_tv_exit, "field 'moreTvExit'");
    view.setOnClickListener(new LogoutPromptClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_fragment_rl_vip, "field 'moreFragmentRlVip' and method 'click'");
    target.moreFragmentRlVip = finder.castView(view, R.id.more_fragment_rl_vip, "field 'moreFragmentRlVip'");
    view.setOnClickListener(new MoreFragmentClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_account, "method 'click'");
    view.setOnClickListener(new AccountSecurityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_cloud, "method 'click'");
    view.setOnClickListener(new CloudBackupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_share, "method 'click'");
    view.setOnClickListener(new SharedScriptsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_file, "method 'click'");
    view.setOnClickListener(new FileManagementRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_preferences, "method 'click'");
    view.setOnClickListener(new PreferencesRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_check_update, "method 'click'");
    view.setOnClickListener(new CheckUpdateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_equipment_info, "method 'click'");
    view.setOnClickListener(new DeviceInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_find_app_id, "method 'click'");
    view.setOnClickListener(new FindAppIdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_development_manual, "method 'click'");
    view.setOnClickListener(new DevelopmentManualClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_customer_service, "method 'click'");
    view.setOnClickListener(new CustomerServiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_rl_about_us, "method 'click'");
    view.setOnClickListener(new AboutUsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_fragment_tv_agreement, "method 'click'");
    view.setOnClickListener(new AgreementClickListener(this, target));
    view = finder.findRequiredView(source, R.id.more_ll_login_success, "field 'moreLlLoginSuccess'");
    target.moreLlLoginSuccess = finder.castView(view, R.id.more_ll_login_success, "field 'moreLlLoginSuccess'");
    view = finder.findRequiredView(source, R.id.more_tv_name, "field 'moreTvName'");
    target.moreTvName = finder.castView(view, R.id.more_tv_name, "field 'moreTvName'");
    view = finder.findRequiredView(source, R.id.more_tv_date, "field 'moreTvDate'");
    target.moreTvDate = finder.castView(view, R.id.more_tv_date, "field 'moreTvDate'");
    view = finder.findRequiredView(source, R.id.more_tv_open_vip, "field 'moreTvOpenVip'");
    target.moreTvOpenVip = finder.castView(view, R.id.more_tv_open_vip, "field 'moreTvOpenVip'");
    view = finder.findRequiredView(source, R.id.more_tv_reset_trial, "field 'moreTvResetTrial'");
    target.moreTvResetTrial = finder.castView(view, R.id.more_tv_reset_trial, "field 'moreTvResetTrial'");
    view = finder.findRequiredView(source, R.id.more_tv_start_service, "field 'moreTvStartService'");
    target.moreTvStartService = finder.castView(view, R.id.more_tv_start_service, "field 'moreTvStartService'");
    view = finder.findRequiredView(source, R.id.more_sb_service_switch, "field 'moreSbServiceSwitch'");
    target.moreSbServiceSwitch = finder.castView(view, R.id.more_sb_service_switch, "field 'moreSbServiceSwitch'");
    view = finder.findRequiredView(source, R.id.more_sb_debug_switch, "field 'moreSbDebugSwitch'");
    target.moreSbDebugSwitch = finder.castView(view, R.id.more_sb_debug_switch, "field 'moreSbDebugSwitch'");
    view = finder.findRequiredView(source, R.id.action_title_bar, "field 'actionTitleBar'");
    target.actionTitleBar = finder.castView(view, R.id.action_title_bar, "field 'actionTitleBar'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.moreLlLogin = null;
    target.moreLlLoginSuccess = null;
    target.moreTvName = null;
    target.moreTvDate = null;
    target.moreTvOpenVip = null;
    target.moreTvResetTrial = null;
    target.moreTvExit = null;
    target.moreTvStartService = null;
    target.moreSbServiceSwitch = null;
    target.moreSbDebugSwitch = null;
    target.moreFragmentRlVip = null;
    target.actionTitleBar = null;
  }
}
