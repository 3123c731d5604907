/*
 * Runs the settings screen. onCreate reads each toggle's stored value into a boolean field and its
 * switch, and registers this activity for suspension-window and privacy-management broadcasts,
 * which onDestroy unregisters. Row clicks flip a field and push the new value into its switch.
 * onResume recomputes the quick-control label, the accessibility row and battery-row visibility on
 * every return to the screen.
 */
package com.selterix.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.service.WidgetService;
import com.selterix.android.util.MyUtils;
import com.selterix.android.widget.PrivacyAlertDialog;
import com.selterix.android.widget.PrivacyAlertDialogBuilder;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.CommandReceiver;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.PreferenceSwitchChecker;
import com.selterix.baselib.utils.ReceiverUtils;
import com.selterix.baselib.utils.ServiceUtils;

/**
 * Settings screen. Each switch's state is read from ConfigStore or PreferenceSwitchChecker and mirrored
 * in a boolean field, so row clicks can flip the field and the switch together. It also listens
 * for the suspension-window broadcast so the switch stays in step when that state changes
 * elsewhere.
 */
public class PreferencesActivity extends Activity_Base  implements CommandReceiver {

    @Bind(R.id.more_sb_suspension_window)
    SwitchButton moreSbSuspensionWindow;
    @Bind(R.id.more_sb_prevent_sleep)
    SwitchButton moreSbPreventSleep;
    @Bind(R.id.switch_status)
    TextView switchStatus;
    @Bind(R.id.management_sb_window)
    SwitchButton mManagement_sb_window;
    @Bind(R.id.more_sb_prevent_hint_dialog)
    SwitchButton moreSbPreventHintDialog;
    @Bind(R.id.more_sb_script_toast_hint)
    SwitchButton moreSbScriptToastHint;
    @Bind(R.id.management_sb_download_window)
    SwitchButton managementSbDownloadWindow;
    @Bind(R.id.sb_hide_floating_window)
    SwitchButton sbHideFloatingWindow;
    @Bind(R.id.tv_accessibility)
    TextView tvAccessibility;
    @Bind(R.id.rl_more_ignore_battery)
    RelativeLayout rlMoreIgnoreBattery;
    /**
     * Mirrors the suspension-window switch. Only a row click flips it and writes it back through
     * PreferenceSwitchChecker; onReceive updates the switch without touching this field.
     */
    private boolean suspensionWindowOn = false;
    boolean preventSleep = false;

    /**
     * Handles returned by ReceiverUtils.register, null until onCreate. onDestroy needs them to
     * unregister.
     */
    private BroadcastReceiver receiver = null;
    private BroadcastReceiver privacyReceiver = null;
    /**
     * Set by showPrivacyDialog and kept so a privacy command broadcast can dismiss the dialog if
     * it is still showing.
     */
    private PrivacyAlertDialog dialog;
    Context context;
    boolean privacyManagement = false;
    boolean scriptToastHint = false;
    boolean hintDialog = false;
    boolean downloadWindow = false;//下载后弹窗提示
    boolean floatingWindowHidden = false;//是否隐藏悬浮窗

    private boolean accessibilityEnabled = false;
    /**
     * Read from ConfigStore in onResume and used as an index into quick_control_status, so the
     * stored value must lie within that array's bounds. The default 0 selects the first entry.
     */
    private int quickControlMode=0;

    /**
     * Called from onResume, so the row updates when the user comes back from the system
     * accessibility settings. Enabled drops the right-hand arrow; disabled shows it, marking the
     * row as a way to turn the service on.
     */
    private void refreshStatus() {
        accessibilityEnabled = ServiceUtils.isAccessibilityEnabled(this, WidgetService.class.getSimpleName());
        if (accessibilityEnabled) {
            tvAccessibility.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
            tvAccessibility.setText(getString(R.string.accessibility_hint));
        } else {
            tvAccessibility.setText(getString(R.string.un_accessibility_hint));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_inner_item_arrow);
            tvAccessibility.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
        }
        // Build.VERSION_CODES.M is API 23. The ignore-battery row shows only from that level up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
           rlMoreIgnoreBattery.setVisibility(View.VISIBLE);
        }else{
            rlMoreIgnoreBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Stored defaults: hide floating window false, download window true, script toast hint true,
     * hint dialog true, privacy management false. These four toggle switches get setChecked before
     * their listener is attached, so restoring a value does not reach the listener.
     */
    private void initSwitches() {
        toolbar.setTitle(getString(R.string.perference));
        floatingWindowHidden = ConfigStore.getInstance().getBoolean("PREFERENCES_FLOATING_WINDOW", false);
        sbHideFloatingWindow.setChecked(floatingWindowHidden);
        sbHideFloatingWindow.setOnCheckedChangeListener(new FloatingWindowCheckListener(this));

        downloadWindow = ConfigStore.getInstance().getBoolean("PREFERENCES_DOWNLOAD_WINDOW", true);
        managementSbDownloadWindow.setChecked(downloadWindow);
        managementSbDownloadWindow.setOnCheckedChangeListener(new DownloadWindowCheckListener(this));

        scriptToastHint = ConfigStore.getInstance().getBoolean("PREFERENCES_SCRIPT_TOAST_HINT", true);
        moreSbScriptToastHint.setChecked(scriptToastHint);
        moreSbScriptToastHint.setOnCheckedChangeListener(new ScriptToastHintCheckListener(this));

        hintDialog = ConfigStore.getInstance().getBoolean("PREFERENCES_HINT_DIALOG", true);
        moreSbPreventHintDialog.setChecked(hintDialog);
        moreSbPreventHintDialog.setOnCheckedChangeListener(new HintDialogCheckListener(this));

        // The privacy switch gets no check listener. Its state changes only through a row click or
        // the privacy command broadcast.
        privacyManagement = ConfigStore.getInstance().getBoolean("PRIVACY_RIGHTS_MANAGEMENT", false);
        mManagement_sb_window.setChecked(privacyManagement);

        preventSleep = PreferenceSwitchChecker.getInstance().isPreventSleep(false);
        suspensionWindowOn = PreferenceSwitchChecker.getInstance().isSuspensionWindowOn(true, false);
        // Here the listener is attached before setChecked, unlike the switches above, so any
        // change callback SwitchButton raises while restoring the value reaches
        // KeepAliveCheckListener.
        moreSbPreventSleep.setOnCheckedChangeListener(new KeepAliveCheckListener(this));
        moreSbPreventSleep.setChecked(preventSleep);
        if (suspensionWindowOn) {
            moreSbSuspensionWindow.setChecked(true);
        } else {
            moreSbSuspensionWindow.setChecked(false);
        }
        moreSbSuspensionWindow.setOnCheckedChangeListener(new NotificationCheckListener(this));
        mManagement_sb_window.setBanSliding(true);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through PrivacyRightsListener or the
     * dismiss in onReceive.
     */
    private void showPrivacyDialog() {
        PrivacyAlertDialogBuilder builder = new PrivacyAlertDialogBuilder(this);
        dialog = builder.createDialog();
        dialog.setCancelable(false);
        dialog.setListener(new PrivacyRightsListener(this));
        dialog.show();
    }

    /**
     * Both actions arrive through this one method and are told apart by comparing with the same
     * AppUtils.buildAction values used at registration.
     */
    @Override
    public void onReceive(Context context1, Intent intent) {
        if (intent.getAction().equals(AppUtils.buildAction("com.suspensionwindow.action"))) {
            // The new state is read back from PreferenceSwitchChecker, not from the intent.
            // setCheckedNoEvent updates the switch without firing NotificationCheckListener.
            boolean show = PreferenceSwitchChecker.getInstance().isSuspensionWindowOn(true, false);
            if (moreSbSuspensionWindow != null) {
                moreSbSuspensionWindow.setCheckedNoEvent(show);
            }
        }
        if (intent.getAction().equals(AppUtils.buildAction("privacy_rights_management_command"))) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A missing extra counts as false. The mirror field and the switch are both
            // overwritten, whatever a row click set before.
            privacyManagement = intent.getBooleanExtra("management_command", false);
            mManagement_sb_window.setChecked(privacyManagement);
        }
    }


    /**
     * ButterKnife.bind must run before initSwitches and before any broadcast can arrive, since
     * both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_more);
        ButterKnife.bind(this);
        context = PreferencesActivity.this;
        receiver = ReceiverUtils.register(context, AppUtils.buildAction("com.suspensionwindow.action"), this);
        privacyReceiver = ReceiverUtils.register(context, AppUtils.buildAction("privacy_rights_management_command"), this);
        initSwitches();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) ReceiverUtils.unregister(context, receiver);
        if (privacyReceiver != null) ReceiverUtils.unregister(context, privacyReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so a mode changed on another screen shows here after returning.
        quickControlMode=ConfigStore.getInstance().getInt("QUICK_CONTROL",0);
        switchStatus.setText(getResources().getStringArray(R.array.quick_control_status)[quickControlMode]);

        refreshStatus();
    }

    @OnClick({R.id.more_prevent_sleep,R.id.more_rl_set_key,R.id.rl_hide_floating_window,R.id.more_prevent_script_toast_hint,
            R.id.management_window,R.id.more_prevent_hint_dialog,R.id.management_download_window,R.id.more_suspension_window,
            R.id.rl_more_accessibility,R.id.rl_more_ignore_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_ignore_battery:
                MyUtils.requestIgnoreBatteryOptimization(this);
                break;
            case R.id.more_suspension_window:
                // The field flips first. The switch then changes without an event, so
                // NotificationCheckListener does not also react, and the new value is stored and
                // applied.
                suspensionWindowOn = !suspensionWindowOn;
                moreSbSuspensionWindow.setCheckedNoEvent(suspensionWindowOn);
                PreferenceSwitchChecker.getInstance().setSuspensionWindowOn(suspensionWindowOn, false);
                AppUtils.updateSuspensionWindow(context, suspensionWindowOn);
                break;
            case R.id.more_prevent_sleep:
                // The assignment inside the call flips the field and passes its new value. Nothing
                // is stored directly here.
                moreSbPreventSleep.setChecked(preventSleep = !preventSleep);
                break;
            case R.id.more_rl_set_key:
                startActivity(Activity_SetVolumeKey.newIntent(context));
                break;
            // When on, the stored flag is cleared at once. When off, only the dialog is shown and
            // nothing is stored. Either way the switch flips right away. Example: off, click,
            // dialog opens and the switch shows on; a later privacy command broadcast then sets
            // both the field and the switch to its extra.
            case R.id.management_window:
                if (privacyManagement) {
                    ConfigStore.getInstance().putBoolean("PRIVACY_RIGHTS_MANAGEMENT", false);
                } else {
                    showPrivacyDialog();
                }
                mManagement_sb_window.setChecked(privacyManagement = !privacyManagement);
                break;
            case R.id.more_prevent_hint_dialog:
                moreSbPreventHintDialog.setChecked(hintDialog = !hintDialog);
                break;
            case R.id.more_prevent_script_toast_hint:
                moreSbScriptToastHint.setChecked(scriptToastHint = !scriptToastHint);
                break;
            case R.id.management_download_window:
                managementSbDownloadWindow.setChecked(downloadWindow = !downloadWindow);//下载后弹窗提示
                break;
            case R.id.rl_hide_floating_window:
                sbHideFloatingWindow.setChecked(floatingWindowHidden = !floatingWindowHidden);//隐藏悬浮窗
                break;
            case R.id.rl_more_accessibility:
                // The accessibility row opens accessibility settings before closing this screen.
                ServiceUtils.openAccessibilitySettings(this);
                finish();
                break;
            default:
                break;
        }
    }
}
