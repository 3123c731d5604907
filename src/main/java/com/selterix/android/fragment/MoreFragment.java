package com.selterix.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.AboutActivity;
import com.selterix.android.activity.ActivityCheckUpdate;
import com.selterix.android.activity.ActivityMoreLogin;
import com.selterix.android.activity.ActivityMoreSecurite;
import com.selterix.android.activity.Activity_App;
import com.selterix.android.activity.Activity_EquipmentInfo;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.activity.CloudBackupActivity;
import com.selterix.android.activity.FileManagementActivity;
import com.selterix.android.activity.PreferencesActivity;
import com.selterix.android.activity.SharingMyScriptActivity;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.CoreServiceUtil;
import com.selterix.android.util.LoginState;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.ActionTitleBar;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The More tab: the account card with the VIP and trial state, the VIP dialog (buy, licence key),
 * the script service and debug switches, and the menu of the settings, account, backup, sharing,
 * file and help pages.
 */
public class MoreFragment extends BaseFragment {
    /** Returning from the file pages tells the script list to rescan. */
    private static final int REQUEST_FILE_MANAGEMENT = 701;
    /** ConfigStore key of the debug switch. */
    static final String DEBUG_MODE_KEY = "DEBUG_MODE";

    @Bind(R.id.more_ll_login)
    LinearLayout moreLlLogin;
    @Bind(R.id.more_ll_login_success)
    LinearLayout moreLlLoginSuccess;
    @Bind(R.id.more_tv_name)
    TextView moreTvName;
    @Bind(R.id.more_tv_date)
    TextView moreTvDate;
    @Bind(R.id.more_tv_open_vip)
    TextView moreTvOpenVip;
    @Bind(R.id.more_tv_reset_trial)
    TextView moreTvResetTrial;
    @Bind(R.id.more_tv_exit)
    TextView moreTvExit;
    @Bind(R.id.more_tv_start_service)
    TextView moreTvStartService;
    @Bind(R.id.more_sb_service_switch)
    SwitchButton moreSbServiceSwitch;
    @Bind(R.id.more_sb_debug_switch)
    SwitchButton moreSbDebugSwitch;
    @Bind(R.id.more_fragment_rl_vip)
    RelativeLayout moreFragmentRlVip;
    @Bind(R.id.action_title_bar)
    ActionTitleBar actionTitleBar;

    /** The page opened last (the VIP purchase page, written by BuyVipClickListener). */
    Intent intent;
    /** The account shown on the card; null when logged out. */
    LoginWXBean loginBean;
    /** Whether the script core answers; the service switch shows it. */
    boolean serviceRunning;

    private View rootView2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fg_more, container, false);
        ButterKnife.bind(this, rootView2);
        super.setTitleBar(actionTitleBar);
        moreTvResetTrial.setOnClickListener(new TrialResetClickListener(this));
        moreSbServiceSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        moreSbDebugSwitch.setChecked(ConfigStore.getInstance().getBoolean(DEBUG_MODE_KEY, false, false));
        moreSbDebugSwitch.setOnCheckedChangeListener(new SwitchToggleListener(this));
        return rootView2;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        refreshServiceState();
        // The card first shows the stored account, then the server's VIP and trial state.
        if (LoginUtils.isLoggedIn()) {
            fetchUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            refreshData();
            refreshServiceState();
            if (LoginUtils.isLoggedIn()) {
                fetchUserInfo();
            }
        }
    }

    /**
     * Shows the stored account: the logged-in card with its VIP state, or the login entry.
     */
    public void refreshData() {
        if (moreLlLogin == null) {
            return;
        }
        if (LoginUtils.isLoggedIn()) {
            loginBean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
        } else {
            loginBean = null;
        }
        if (loginBean == null) {
            moreLlLogin.setVisibility(View.VISIBLE);
            moreLlLoginSuccess.setVisibility(View.GONE);
            moreTvExit.setVisibility(View.GONE);
            moreTvOpenVip.setText(R.string.screens_more_open_vip);
            return;
        }
        updateVipStatus(loginBean);
    }

    /**
     * Asks the server for the account's VIP and trial state; MoreFragmentLoginCallback stores it
     * and shows it.
     */
    public void fetchUserInfo() {
        helper.add(AccountApi.getInstance().loginVipCheck()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new MoreFragmentRefresher(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoreFragmentLoginCallback(this), new MoreFragmentErrorCallback(this)));
    }

    /**
     * Shows the account name and its VIP or trial state on the card.
     */
    public void updateVipStatus(LoginWXBean bean) {
        if (bean == null || moreTvName == null) {
            return;
        }
        moreLlLogin.setVisibility(View.GONE);
        moreLlLoginSuccess.setVisibility(View.VISIBLE);
        moreTvExit.setVisibility(View.VISIBLE);
        moreTvName.setText(accountName(bean));

        int vipStatus = parseStatus(bean.getVip_status());
        boolean trial = AppInitializer.getBoolean("IS_TRIAL", false);
        if (vipStatus == 1) {
            moreTvDate.setText(getString(R.string.screens_more_vip_until, nullToEmpty(bean.getVip_end_time())));
            moreTvOpenVip.setText(R.string.screens_more_renew_vip);
        } else if (trial) {
            moreTvDate.setText(getString(R.string.screens_more_trial_until, nullToEmpty(bean.getTry_time())));
            moreTvOpenVip.setText(R.string.screens_more_open_vip);
        } else if (vipStatus == 2) {
            moreTvDate.setText(R.string.screens_more_vip_expired);
            moreTvOpenVip.setText(R.string.screens_more_renew_vip);
        } else {
            moreTvDate.setText(R.string.screens_more_not_vip);
            moreTvOpenVip.setText(R.string.screens_more_open_vip);
        }
        // A trial flag that no longer matches the account can be cleared and fetched again.
        moreTvResetTrial.setVisibility(trial ? View.VISIBLE : View.GONE);
    }

    private static String accountName(LoginWXBean bean) {
        if (!TextUtils.isEmpty(bean.getTel())) {
            return bean.getTel();
        }
        if (!TextUtils.isEmpty(bean.getEmail())) {
            return bean.getEmail();
        }
        return nullToEmpty(bean.getWxname());
    }

    private static int parseStatus(String status) {
        try {
            return Integer.parseInt(status);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.more_ll_login, R.id.more_tv_login, R.id.more_tv_exit, R.id.more_fragment_rl_vip,
            R.id.more_rl_account, R.id.more_rl_cloud, R.id.more_rl_share, R.id.rl_file,
            R.id.rl_preferences, R.id.more_rl_check_update, R.id.more_rl_equipment_info,
            R.id.more_rl_find_app_id, R.id.more_rl_development_manual, R.id.more_rl_customer_service,
            R.id.more_rl_about_us, R.id.more_fragment_tv_agreement})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.more_ll_login:
            case R.id.more_tv_login:
                startActivity(new Intent(getActivity(), ActivityMoreLogin.class));
                break;
            case R.id.more_tv_exit:
                MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
                builder.setSubtitle(getString(R.string.notice));
                builder.setMessage(getString(R.string.screens_more_exit_confirm));
                builder.setConfirmButton(getString(R.string.confirm), new LogoutClickListener(this));
                builder.setCancelButton(getString(R.string.cancel), new DismissClickListener(this));
                builder.create().show();
                break;
            case R.id.more_fragment_rl_vip:
                if (LoginUtils.ensureLogin(getActivity())) {
                    showVipDialog();
                }
                break;
            case R.id.more_rl_account:
                if (LoginUtils.ensureLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), ActivityMoreSecurite.class));
                }
                break;
            case R.id.more_rl_cloud:
                // Backup itself is VIP-only; CloudBackupActivity checks that.
                if (LoginUtils.ensureLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), CloudBackupActivity.class));
                }
                break;
            case R.id.more_rl_share:
                if (LoginUtils.ensureLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SharingMyScriptActivity.class));
                }
                break;
            case R.id.rl_file:
                startActivityForResult(new Intent(getActivity(), FileManagementActivity.class), REQUEST_FILE_MANAGEMENT);
                break;
            case R.id.rl_preferences:
                startActivity(new Intent(getActivity(), PreferencesActivity.class));
                break;
            case R.id.more_rl_check_update:
                startActivity(new Intent(getActivity(), ActivityCheckUpdate.class));
                break;
            case R.id.more_rl_equipment_info:
                startActivity(Activity_EquipmentInfo.createIntent(getActivity()));
                break;
            case R.id.more_rl_find_app_id:
                startActivity(Activity_App.createIntent(getActivity()));
                break;
            case R.id.more_rl_development_manual:
                openWebPage(ApiConstants.HELP_DOC_URL);
                break;
            case R.id.more_rl_customer_service:
                openWebPage(ApiConstants.WIKI_URL);
                break;
            case R.id.more_rl_about_us:
                openWebPage(ApiConstants.ABOUT_US_URL);
                break;
            case R.id.more_fragment_tv_agreement:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            default:
                break;
        }
    }

    private void openWebPage(String url) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showShortToast(getString(R.string.network_anomaly));
            return;
        }
        intent = Activity_WebView.createIntent(getActivity(), url);
        startActivity(intent);
    }

    /**
     * The VIP dialog: buy or renew on the payment page, or activate a licence key.
     */
    private void showVipDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_vip);
        dialog.findViewById(R.id.more_dialog_buy_vip).setOnClickListener(new BuyVipClickListener(this, dialog));
        dialog.findViewById(R.id.more_dialog_activate_key).setOnClickListener(new MoreDialogActionListener(this, dialog));
        dialog.findViewById(R.id.more_dialog_close).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The licence-key input; LicenseKeyInputListener checks the key's form and binds it on the
     * server.
     */
    public void showConfirmDialog2() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
        builder.setSubtitle(getString(R.string.screens_more_key_title));
        builder.setInputHint(getString(R.string.screens_more_key_hint));
        builder.setConfirmAction(getString(R.string.confirm), new LicenseKeyInputListener(this));
        builder.setCancelButton(getString(R.string.cancel), new MoreDialogDismissListener2(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Tells the user the logout is done; the LOGINOUT event turns the card back to the login
     * entry.
     */
    public void showConfirmDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
        builder.setSubtitle(getString(R.string.notice));
        builder.setMessage(getString(R.string.logout_active));
        builder.setOptionButton(getString(R.string.ok), new LogoutNoticeDismissListener(this));
        builder.create().show();
    }

    public void showMessageDialog(String message) {
        MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
        builder.setSubtitle(getString(R.string.notice));
        builder.setMessage(message);
        builder.setOptionButton(getString(R.string.ok), new MoreDialogDismissListener(this));
        builder.create().show();
    }

    /**
     * The service switch: switching it on starts the script core (BaseFragment.showGuide reports
     * back through onPrepare, onRefresh or onRelease); a running service is closed from the
     * floating window, so switching it off only says so and turns the switch back on.
     */
    public void onRunStateChanged(boolean checked) {
        if (checked == serviceRunning) {
            return;
        }
        if (checked) {
            showProgress();
            showGuide();
        } else {
            MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
            builder.setSubtitle(getString(R.string.notice));
            builder.setMessage(getString(R.string.screens_more_service_stop_hint));
            builder.setOptionButton(getString(R.string.ok), new ServiceSwitchConfirmListener(this));
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    private void refreshServiceState() {
        // The check blocks until the core's port answers or refuses, so it runs off the main
        // thread.
        helper.add(Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return CoreServiceUtil.isCoreServiceConnected();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean running) {
                        setServiceRunning(running);
                    }
                }, new MoreLoadErrorAction(this)));
    }

    private void setServiceRunning(boolean running) {
        serviceRunning = running;
        if (moreSbServiceSwitch != null) {
            moreSbServiceSwitch.setCheckedNoEvent(running);
            moreTvStartService.setText(running ? R.string.screens_more_service_running : R.string.screens_more_service);
        }
    }

    @Override
    protected void onPrepare() {
        hideProgress();
        setServiceRunning(true);
    }

    @Override
    protected void onRefresh() {
        hideProgress();
        setServiceRunning(false);
    }

    @Override
    protected void onRelease() {
        hideProgress();
        setServiceRunning(false);
        showToast(getString(R.string.root_fail));
    }

    /**
     * The debug switch: stored for the script core, which then lays out its display again
     * (MoreMessageHandler).
     */
    public void applyDebugMode(boolean checked) {
        ConfigStore.getInstance().putBoolean(DEBUG_MODE_KEY, checked, false);
        AppApplication.getInstance().getCore().requestScreenSize(new MoreMessageHandler(this, Looper.getMainLooper()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_MANAGEMENT) {
            helper.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FileChangeAction(this), new MoreLoadErrorAction(this)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginState state) {
        if (state == LoginState.LOGINOUT) {
            refreshData();
        } else if (state == LoginState.LOGIN_SUCCESS) {
            // The new session's device is checked first, then the card shows the account.
            helper.add(AccountApi.getInstance().checkDevice()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new MoreFragmentRefresher(this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RefreshAction(this), new MoreLoadErrorAction(this)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView2 != null) {
            ButterKnife.unbind(this);
        }
    }

    @Override
    public void onDestroy() {
        helper.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
