/*
 * Acts as the launch gate of the app. onCreate makes the window fullscreen and goes on only if
 * this activity is the task root. On API 23 and up it checks the storage permission, then the
 * privacy consent flags. Once both stored flags are true, initApp prepares storage, records the
 * device ID, parses an incoming data URI into intentParts and intentAction, uploads a start log,
 * saves a device UUID and starts two services. The permission callbacks then call
 * handleIntentAction, which opens MainActivity with the parsed extra and finishes this screen.
 */
package com.selterix.android.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.selterix.android.R;
import com.selterix.android.bean.LogInfo;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.service.SuspensionWindow;
import com.selterix.android.test.FloatingWindowService;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.DeviceIdUtils;
import com.selterix.android.util.DeviceLogReporter;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.PrivacyAlertDialog;
import com.selterix.android.widget.PrivacyAlertDialogBuilder;
import com.selterix.android.widget.PrivacyManagementDialog;
import com.selterix.android.widget.PrivacyManagementDialogBuilder;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.ServerPortConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Activity_Login extends Activity_Base {
    private String[] intentParts;
    /**
     * Stays null when the URI is absent or its third segment is neither "download" nor "auth".
     */
    private String intentAction;

    private void checkStoragePermission() {
        boolean denied;
        // A result other than 0 (PermissionChecker.PERMISSION_GRANTED) counts as denied and shows
        // the explanatory dialog instead of moving on.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            denied = true;
        } else {
            denied = false;
        }
        if (!denied) {
            checkPrivacy();
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(this);
        builder.setTitle((CharSequence) getString(R.string.os_permission_title));
        builder.setMessage((CharSequence) getString(R.string.os_permission_content_storege));
        builder.setPositiveButton((CharSequence) getString(R.string.exit), new LoginExitListener(this));
        builder.setNegativeButton((CharSequence) getString(R.string.regets), new LoginQuitListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The server port config and login state are loaded before the consent flags are read.
     * ISPRIVACY false shows the privacy dialog. ISPRIVACY true with ISPRIVACYMANAGEMENT false
     * shows the management dialog. Only when both are true does the app start.
     */
    private void checkPrivacy() {
        ServerPortConfig.init();
        LoginUtils.load();
        if (AppInitializer.getBoolean("ISPRIVACY", false)) {
            if (!AppInitializer.getBoolean("ISPRIVACYMANAGEMENT", false)) {
                showPrivacyManagementDialog();
            } else {
                initApp();
            }
        } else {
            showPrivacyDialog();
        }
    }

    final void initApp() {
        try {
            // mkdirs reports failure by returning false, and that result is ignored. The catch
            // only covers exceptions, such as a security error.
            new File(new StringBuilder(String.valueOf(getApplicationContext().getFilesDir().getAbsolutePath())).append("/lua").toString()).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored "getDeviceID" value comes from DeviceIdUtils when nobody is logged in, and
        // from the saved login bean's device key when someone is.
        if (!LoginUtils.isLoggedIn()) {
            LoginUtils.setLogInfo((LogInfo) null);
            ConfigStore.getInstance().put("getDeviceID", DeviceIdUtils.getDeviceId());
        } else {
            LoginWXBean loginWXBean = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
            ConfigStore.getInstance().put("getDeviceID", loginWXBean.getDeviceKey());
        }
        if (getIntent() != null) {
            String uri = getIntent().getDataString();
            if (!TextUtils.isEmpty(uri)) {
                this.intentParts = uri.split("/");
                LogUtils.d(this.logTag, this.intentParts.length + "");
                if (this.intentParts[2].equals("download")) {
                    this.intentAction = "download";
                } else if (this.intentParts[2].equals("auth")) {
                    LogUtils.d(this.logTag, "设备授权");
                    this.intentAction = "auth";
                }
            }
        }
        showProgress(getString(R.string.checking));
        // Runs asynchronously, so the steps below start without waiting for the upload result.
        loadConfig();
        DeviceLogReporter.reportDeviceLog();
        saveDeviceUuid();
        startService(FloatingWindowService.getServiceIntent(this));
        startService(SuspensionWindow.getActionIntent(this));
        MyUtils.installTsPlugin(this);
        finishInit();
    }

    private void showPrivacyDialog() {
        PrivacyAlertDialog infoDialog = new PrivacyAlertDialogBuilder(this).createDialog();
        infoDialog.setCancelable(false);
        infoDialog.setListener(new PrivacyDialogCallback(this));
        infoDialog.show();
    }

    final void showPrivacyManagementDialog() {
        PrivacyManagementDialog managementInfoDialog = new PrivacyManagementDialogBuilder(this).create();
        managementInfoDialog.setCancelable(false);
        managementInfoDialog.setCallback(new PrivacyManagementCallback(this));
        managementInfoDialog.show();
    }

    private void saveDeviceUuid() {
        // "" + value turns a null ID into the string "null", so hashCode below always has a string
        // to work on.
        TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService("phone");
        String deviceId = "" + telephonyManager.getDeviceId();
        String simSerial = "" + telephonyManager.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(getContentResolver(), "android_id");
        // The most significant bits come from the Android ID hash. The least significant bits put
        // the device ID hash in the high 32 bits and OR the SIM serial hash into them.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) deviceId.hashCode() << 32) | simSerial.hashCode());
        LogUtils.e("UUID", androidId.hashCode() + "|||" + (simSerial.hashCode() | ((long) deviceId.hashCode() << 32)));
        SharedPreferences.Editor editor = getSharedPreferences("uuid", 32768).edit();
        editor.putString("uuid", deviceUuid.toString());
        // commit writes synchronously on this thread, unlike apply.
        editor.commit();
    }

    @RequiresApi(api = 19)
    private void handleIntentAction() {
        if ("download".equals(this.intentAction)) {
            LogUtils.d(this.logTag, "下载协议");
            MainActivity.startWithExtra(this, "script_download", new String(Base64.decode(this.intentParts[5], 0), StandardCharsets.UTF_8));
        } else if ("auth".equals(this.intentAction) && "device".equals(this.intentParts[3])) {
            LogUtils.d(this.logTag, "设备授权");
            MainActivity.startWithExtra(this, "devices_auth", this.intentParts[4]);
        } else {
            MainActivity.start2(this);
        }
        // Finishing after the launch keeps this gate screen off the back stack.
        finish();
    }

    private void loadConfig() {
        try {
            // The upload runs on a new thread, and both callbacks are delivered on the main
            // thread. The subscription is added to the base class's subscriptions.
            subscriptions.add(AccountApi.getInstance().uploadStartLog().subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoginCallback(this), new LoginErrorCallback(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three permission outcomes reset the state and route the intent the same way; the denied
     * cases also show a toast.
     */
    @Override
    @RequiresApi(api = 19)
    protected void onPermissionGranted() {
        resetState();
        handleIntentAction();
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onPermissionDenied() {
        showToastRes(R.string.os_permission_denied_storage);
        resetState();
        handleIntentAction();
    }

    @Override
    @RequiresApi(api = 19)
    protected void onPermissionDeniedForever() {
        resetState();
        showToastRes(R.string.os_permission_denied_foeever_storage);
        handleIntentAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because
        // features must be requested before content is added.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // If another activity already sits below this one in the task, this instance finishes
        // without doing any startup work.
        if (isTaskRoot()) {
            setContentView(R.layout.activity_login);
            if (Build.VERSION.SDK_INT >= 23) {
                checkStoragePermission();
            } else {
                checkPrivacy();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CrashReport.initCrashReport(getApplication(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.setUserId("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes 4 and 3 (KeyEvent.KEYCODE_BACK and KEYCODE_HOME) are consumed here, so back
        // cannot leave this screen.
        if (keyCode == 4 || keyCode == 3) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
