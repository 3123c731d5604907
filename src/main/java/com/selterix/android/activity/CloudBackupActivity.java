/*
 * Cloud backup screen. It shows two switches, auto backup and WLAN backup, and saves their states
 * in ConfigStore. The other rows start network calls through AccountApi with RxJava, which
 * subscribe on the io scheduler and observe on the main thread. Results go to separate action and
 * callback classes, each constructed with this activity. refreshBackupState first counts the
 * entries in the script and config directories into package-private fields, then asks for the
 * backup data.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.BackupData;
import com.selterix.android.bean.JsonVerityInouireAgreement.UpdateInfo;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.ConfigUpdater;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudBackupActivity extends Activity_Base {

    private final String scriptFolderName = "file_script";
    private final String configFolderName = "file_config";

    /**
     * Copies of the saved switch states. The switch listeners keep them current, and the row
     * clicks read them to choose the next state.
     */
    private boolean autoBackup = false;
    private boolean wlanBackup = false;
    String scriptPath;
    String configPath;
    /**
     * Set by refreshBackupState. A count keeps its previous value, 0 at first, when its directory
     * does not exist.
     */
    int scriptFileCount = 0;
    int configFileCount = 0;

    @Bind(R.id.tv_backup_time)
    TextView tvBackupTime;
    @Bind(R.id.sb_auto_backup)
    SwitchButton sbAutoBackup;
    @Bind(R.id.sb_wlan_backup)
    SwitchButton sbWlanBackup;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cloud_backup);
        ButterKnife.bind(this);
        context = this;

        titleBar.setTitle(getString(R.string.cloud_backup));

        // These keys must match, letter for letter, the ones the switch listeners write below, or
        // the saved state will not come back.
        autoBackup = ConfigStore.getInstance().getBoolean("SCRIPT_AUTO_BACKEUP", false);
        wlanBackup = ConfigStore.getInstance().getBoolean("SCRIPT_WLAN_BACKEUP", false);

        // The switches are set before their listeners are attached, so restoring the saved state
        // does not trigger a save.
        sbAutoBackup.setChecked(autoBackup);
        sbWlanBackup.setChecked(wlanBackup);

        sbAutoBackup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                autoBackup = isChecked;
                ConfigStore.getInstance().putBoolean("SCRIPT_AUTO_BACKEUP", isChecked);
            }
        });

        sbWlanBackup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                wlanBackup = isChecked;
                ConfigStore.getInstance().putBoolean("SCRIPT_WLAN_BACKEUP", isChecked);
            }
        });

        refresh();
    }

    /**
     * Opening the screen checks the backup state with needLogin false and needToast true.
     */
    void refresh() {
        refreshBackupState(false, true);
    }

    // 备份
    private void showConfirmDialog() {
        // The dialog is opened from the clear-backup row. The confirm button's listener gets this
        // activity, and the cancel button's listener gets it too.
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle(getString(R.string.tip));
        builder.setMessage(getString(R.string.backup_confirm_msg));
        builder.setPositiveButton(getString(R.string.ok), new BackupConfirmClickListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new DismissClickListener(this));
        builder.create().show();
    }

    /**
     * flatMap passes the download URL result to BackupDataMapper, which supplies the next
     * observable. Because subscribeOn comes first, both requests start on the io scheduler.
     * doOnSubscribe runs BackupStartCallback on the thread that calls loadBackupInfo. The success
     * and error callbacks run on the main thread.
     */
    final void loadBackupInfo() {
        AccountApi.getInstance().getDownloadUrl()
                .flatMap(new BackupDataMapper(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new BackupStartCallback(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UploadBackupAction(this), new BackupErrorCallback(this));
    }

    void refreshBackupState(final boolean needLogin, final boolean needToast) {
        scriptPath = AppApplication.getInstance().getCore().getScriptDir();
        configPath = AppApplication.getInstance().getCore().getConfigDir();

        // The count covers every entry directly inside the directory, folders included, but not
        // the contents of nested folders.
        if (new File(scriptPath).exists()) {
            scriptFileCount = new File(scriptPath).listFiles().length;
        }
        if (new File(configPath).exists()) {
            configFileCount = new File(configPath).listFiles().length;
        }

        // The same two flags go to BackupInfoAction, so its handling depends on the caller.
        // Opening the screen passes (false, true), restore passes (true, false), and back up now
        // passes (true, true).
        AccountApi.getInstance().getBackupData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new HideLoadingAction(CloudBackupActivity.this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BackupInfoAction(this, needToast, needLogin),
                        new CloudErrorAction(this));
    }

    void restoreBackup(BackupData backupData) {
        // Builds two entries in a fixed order: the script URL labelled "lua", then the config URL
        // labelled "config". ConfigUpdater gets both entries, and LocalBackupCheckListener is
        // given the result of checkUpdate.
        List<UpdateInfo> localData = new ArrayList<>();
        UpdateInfo temp3 = new UpdateInfo();
        temp3.setUrl(backupData.getScript_url());
        temp3.setLabel("lua");
        localData.add(temp3);

        UpdateInfo temp = new UpdateInfo();
        temp.setUrl(backupData.getConfig_url());
        temp.setLabel("config");
        localData.add(temp);

        ConfigUpdater configUpdater = new ConfigUpdater();
        configUpdater.setData(CloudBackupActivity.this, localData);
        configUpdater.checkUpdate(new LocalBackupCheckListener(this));
    }

    @OnClick({R.id.tv_right_now_backup, R.id.rl_restore_backup, R.id.rl_clear_backup, R.id.rl_auto_backup, R.id.rl_wlan_backup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Every row except the WLAN row is blocked for non-VIP users with a tip.
            case R.id.rl_clear_backup:
                if (!LoginUtils.isVip()) {
                    showTip(R.string.function_is_not_available);
                    return;
                }
                showConfirmDialog();
                break;
            case R.id.rl_restore_backup:
                if (!LoginUtils.isVip()) {
                    showTip(R.string.function_is_not_available);
                    return;
                }
                // Restore first asks for the backup state again, with needLogin true and needToast
                // false.
                refreshBackupState(true, false);
                break;
            // The switch flips from the current autoBackup value. Its listener saves the new value
            // and updates autoBackup, so repeated taps toggle it.
            case R.id.rl_auto_backup:
                if (!LoginUtils.isVip()) {
                    showTip(R.string.function_is_not_available);
                    return;
                }
                sbAutoBackup.setCheckedAnimated(!autoBackup);
                break;
            case R.id.rl_wlan_backup:
                // The WLAN row has no VIP check, so any user can toggle it.
                sbWlanBackup.setCheckedAnimated(!wlanBackup);
                break;
            case R.id.tv_right_now_backup:
                if (!LoginUtils.isVip()) {
                    showTip(R.string.function_is_not_available);
                    return;
                }
                // Back up now uses the same query as restore, but with needToast true.
                refreshBackupState(true, true);
                break;
        }
    }
}
