/*
 * Hosts the app's three-tab home screen and runs a series of start-up checks when it is created:
 * an update check, a notice dialog when the core service is not connected, background music set by
 * a stored switch, guide and conflict dialogs, and an optional boot-run countdown. Intents
 * received in onCreate and again in onNewIntent go through the same three handlers. These copy a
 * file from the intent's data URI, download a script from a URL extra, or open a device
 * authorisation page. An EventBus registration lasts from onCreate to onDestroy and lets adapter
 * refreshes trigger an automatic script backup. The countdown timer and the date-error handler are
 * shared fields that releaseResources stops before the activity is destroyed.
 */
package com.selterix.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.bean.JsonVerityInouireAgreement;
import com.selterix.android.core.CoreInterface;
import com.selterix.android.fragment.FindScriptFragment;
import com.selterix.android.fragment.MoreFragment;
import com.selterix.android.fragment.MyFragment;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.BackgroundMusicPlayer;
import com.selterix.android.util.CoreServiceUtil;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.RefreshType;
import com.selterix.android.util.ScriptUpdater;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.ContactDialog;
import com.selterix.android.widget.ContactDialogBuilder;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.SimpleDialogBuilder;
import com.selterix.baselib.detect.AppDetector;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.PackageUtils;
import com.selterix.baselib.utils.PreferenceSwitchChecker;
import com.selterix.baselib.widget.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

public class MainActivity extends Activity_Base
{
    private static final String TAG = "MainActivity";
    /**
     * Intent extra key read by authorizeDeviceFromIntent; its value is appended to
     * ApiConstants.QR_AUTH_URL_PREFIX to build the page address.
     */
    public static final String DEVICES_AUTH_KEY = "devices_auth";// 设备授权
    /**
     * Intent extra key whose value is a script URL that downloadScriptFromIntent hands to
     * ScriptUpdater.
     */
    public static final String SCRIPT_DOWNLOAD_KEY = "script_download";// 脚本下载

    /**
     * Created only when both boot-run switches are on, otherwise it stays null, which is why
     * releaseResources checks it before cancelling.
     */
    CountDownTimer countDownTimer;

    private final String scriptDirName = "file_script";
    private final String configDirName = "file_config";

    /**
     * Set by autoBackup to the number of entries in the script and config directories just before
     * a backup starts; each keeps its previous value when its directory does not exist.
     */
    int scriptFileCount = 0;
    int configFileCount = 0;

    /**
     * Starts MainActivity with no extras and no data, so none of the three intent handlers has
     * anything to act on.
     */
    public static void start2(Activity context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts a single string extra, so passing DEVICES_AUTH_KEY or SCRIPT_DOWNLOAD_KEY as the key
     * selects which intent handler acts on the value.
     */
    public static void startWithExtra(Activity context, String key, String value)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSwipeBackEnabled()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Registration comes before anything that can post RefreshType events and is undone in
        // onDestroy, so the bus keeps no reference to a finished activity.
        EventBus.getDefault().register(this);

        initBottomBar();

        checkDeviceRegistration();// 设备授权调用

        if (!CoreServiceUtil.isCoreServiceConnected())
        {
            showNoticeDialog();// 启动到主页时，弹出注意事项对话框
        }

        // The stored switch, read with false as its fallback, chooses between starting and
        // stopping the shared music player, so a track that is already playing is stopped when the
        // switch is off.
        if (PreferenceSwitchChecker.getInstance().isGranted(false))
        {
            BackgroundMusicPlayer.getInstance().play(this);
        }
        else
        {
            BackgroundMusicPlayer.getInstance().stop();
        }

        showGuideDialogs();// 各种提示框弹出

        // The same three handlers run again from onNewIntent, so a link opened while this activity
        // already exists is handled the same way as at launch.
        copyScriptFromIntent(getIntent());
        downloadScriptFromIntent(getIntent());
        authorizeDeviceFromIntent(getIntent());

        // 创建 plugin 目录
        File dirF = new File(getFilesDir(), "plugin");
        // Creates the plugin directory under the app's private files dir on the first start; later
        // starts find it and skip mkdirs.
        if (!dirF.exists())
        {
            dirF.mkdirs();
        }

        MyUtils.init();

        startCountdown();// 倒计时任务

        AppApplication.getInstance().toggleBcConfig();

        initAuthCheck();// 脚本运行状态检测

        PackageUtils.init("com.selterix.android");
    }

    /**
     * Copies the file at the intent's data URI path into the lua script directory by running the
     * cp command. Both paths are made canonical first, so '..' segments and links resolve before
     * the prefix test, and a source inside this app's own data directory makes it return without
     * copying. For example, srcPath /data/data/pkg/files/a.lua with dataDir /data/data/pkg returns
     * early, while /sdcard/a.lua is copied. An IOException from path resolution or exec is only
     * printed.
     */
    private void copyScriptFromIntent(@NonNull Intent intent)
    {
        Uri uri = intent.getData();
        if (uri != null && uri.getPath() != null)
        {
            String scriptPath = TouchFileUtils.getSelteRixDir("lua");

            try
            {
                String srcPath = new File(uri.getPath()).getCanonicalPath();
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
                // Appending the separator keeps a sibling directory such as dataDir followed by
                // 'x' from matching the prefix.
                if (srcPath.startsWith(dataDir + File.separator))
                {
                    return;
                }
                // 参数单独传递，路径中的空格不会被拆成额外参数
                Runtime.getRuntime().exec(new String[] {"cp", srcPath, scriptPath});
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both stored switches must be true. ScriptStatusTimer then gets 60 000 ms in total and a 5
     * 000 ms interval, which gives a tick every five seconds for one minute, about twelve ticks,
     * before it finishes.
     */
    private void startCountdown()
    {
        if (ConfigStore.getInstance().getBoolean("starting_run_on_off", false)
            && ConfigStore.getInstance().getBoolean("starting_run_on_off2", false))
        {
            countDownTimer = new ScriptStatusTimer(this, 60 * 1000, 5 * 1000);
            countDownTimer.start();
        }
    }

    private void initAuthCheck()
    {
        // The ScriptStateHandler is bound to the application's main looper, so the state messages
        // the core sends to it are handled on the main thread.
        Handler handler = new ScriptStateHandler(this, AppApplication.getInstance().getMainLooper());
        AppApplication.getInstance().getCore().registerHandler(handler);
    }

    /**
     * Shared handler; releaseResources clears all of its queued messages and callbacks.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MainDateErrorHandler(this);

    private void initBottomBar()
    {

        BottomBar mBottomBar = (BottomBar)findViewById(R.id.container);
        // Each addItem pairs a fragment class with a title and its highlighted and normal icons.
        // The two title colours follow the same highlighted-then-normal order.
        mBottomBar.setContainer(R.id.fl_parent).setTitleSize(10)
            .setTitleColors(getResources().getColor(R.color.common_blue_normal),
                getResources().getColor(R.color.common_light_gray))
            .addItem(MyFragment.class, getString(R.string.my2), R.drawable.tabbar_icon_home_hl,
                R.drawable.tabbar_icon_home_normal)
            .addItem(FindScriptFragment.class, getString(R.string.find_script),
                R.drawable.tabbar_icon_findphone_hl, R.drawable.tabbar_icon_findphone_normal)
            .addItem(MoreFragment.class, getString(R.string.more), R.drawable.tabbar_icon_me_hl,
                R.drawable.tabbar_icon_me_normal)
            .build();

    }

    /**
     * 设备注册
     */
    private void checkDeviceRegistration()
    {
        // Without a network connection the check is skipped entirely, and nothing in this class
        // tries it again later.
        if (!NetworkUtils.isConnected(this))
            return;
        // The stored device ID falls back to ApiConstants.DEVICE_SIGNATURE. An empty result means
        // the device is not registered, so the update check is skipped.
        String devId = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
        if (TextUtils.isEmpty(devId))
            return; // 设备没注册 设备没授权

        // Success goes to UpdateCheckCallback and failure to AutoUpdateErrorCallback; the
        // subscription is kept in mSubscriptions, which belongs to Activity_Base.
        rx.Subscription subs = AccountApi.getInstance().checkUpdate()
            .subscribe(new UpdateCheckCallback(this), new AutoUpdateErrorCallback(this));
        mSubscriptions.add(subs);
    }

    /**
     * 显示提示对话框弹框
     */
    private void showNoticeDialog()
    {
        ContactDialogBuilder builder = new ContactDialogBuilder(this);
        ContactDialog dialog = builder.createDialog();
        // Not cancelable, so back presses and outside taps cannot dismiss it; only the dialog's
        // own controls can.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示向导对话框
     */
    private void showGuideDialogs()
    {
        boolean has = ConfigStore.getInstance().getBoolean("ACCESSIBILITY_GUIDE", false);// 辅助向导
        // The guide appears on every launch for as long as ACCESSIBILITY_GUIDE reads false.
        if (!has)
        {
            SimpleDialogBuilder builder = new SimpleDialogBuilder(this);
            builder.setListener(new AccessibilityGuideClickListener(this));
            builder.create().show();
        }

        // has is reused for three unrelated checks, and each block reads it straight after it is
        // set.
        has = AppDetector.getInstance().hasConflictApp(this);// elves应用
        if (has)
        {
            MessageDialogBuilder builder = new MessageDialogBuilder(this);
            builder.setSubtitle(getString(R.string.elves_detect));
            builder.setMessage(getString(R.string.elves_detect_gotouninstall));
            builder.setConfirmButton(getString(R.string.setting), new ConfirmDialogListener(this));
            builder.setCancelButton(getString(R.string.cancel), new ConflictAppDismissDialogListener(this));
            builder.setCancelable(false);
            builder.create().show();
        }

        // 检测网络时间
        Thread thread = new NetworkTimeCheckThread(this);
        // The time check runs on its own thread so that onCreate does not wait on the network.
        thread.start();

        // 隐藏模式（MIUI专用）
        has = ConfigStore.getInstance().getBoolean("MIUI_HIDDEN_PATTERN", false);
        if (!has)
        {
            String miuiVer = CoreInterface.getMiuiVersion();
            if (!TextUtils.isEmpty(miuiVer))
            {
                // The version string is split on 'V' and the part after the first 'V' is parsed as
                // an integer. For example, 'V8' splits into "" and "8", which gives 8 and shows
                // the dialog, while 'V5' gives 5 and shows nothing.
                String n = miuiVer.split("V")[1];
                int verSion = Integer.valueOf(n).intValue();
                if (verSion >= 6)
                {
                    MessageDialogBuilder builder = new MessageDialogBuilder(this);
                    builder.setSubtitle(getString(R.string.pls_hide_miui));
                    builder.setMessage(getString(R.string.pls_hide_miui_const_value));
                    builder.setConfirmButton(getString(R.string.immediately_to_deposit),
                        new PatternDialogPositiveListener(this));
                    builder.setCancelButton(getString(R.string.later), new MiuiHiddenPatternListener(
                        this));
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit tip, in milliseconds; it is zero before the
     * first press.
     */
    private long lastBackPressTime = 0;

    /**
     * 释放资源: stops the boot-run countdown and drops the pending date-error message.
     */
    void releaseResources()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Passing null removes every pending callback and message on this handler, not just one
        // kind.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy()
    {
        // Timers and handler messages are released before the bus is unregistered and before
        // super.onDestroy runs.
        releaseResources();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 刷新时自动备份
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshType type)
    {
        // Only REFRESH_ADAPTER events start a backup, and other RefreshType values are ignored.
        // ThreadMode.MAIN delivers this on the UI thread.
        if (type == RefreshType.REFRESH_ADAPTER)
        {
            autoBackup();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The switch reads the event's action rather than keyCode and acts only on ACTION_DOWN of
        // the back key.
        switch (event.getAction())
        {
            case KeyEvent.ACTION_DOWN:
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode())
                {
                    long tmpTime = System.currentTimeMillis();
                    // Two presses within 2000 ms finish the activity, while a slower press only
                    // records its time and shows the tip. For example, presses at t=0 and t=1500
                    // exit, while presses at t=0 and t=2500 show the tip twice.
                    if (tmpTime - lastBackPressTime < 2000)
                    {
                        finish();
                    }
                    else
                    {
                        lastBackPressTime = tmpTime;
                        ToastUtil.showQueuedToast(getString(R.string.back_tips), 1);
                    }
                }
                break;
        }
        return false;
    }

    // 自动备份脚本
    private void autoBackup()
    {
        // A backup needs all of these: logged in, VIP, auto backup on, WLAN backup on and Wi-Fi
        // connected. With the WLAN switch off no backup happens, even on Wi-Fi.
        if (!LoginUtils.isLoggedIn() || !LoginUtils.isVip())
            return;
        if (!ConfigStore.getInstance().getBoolean("SCRIPT_AUTO_BACKEUP", false))
            return;
        if (!ConfigStore.getInstance().getBoolean("SCRIPT_WLAN_BACKEUP", false)
            || !NetworkUtils.isWifiConnected(MainActivity.this))
            return;
        String scriptDirPath = AppApplication.getInstance().getCore().getScriptDirPath();
        String configDirPath = AppApplication.getInstance().getCore().getConfigDirPath();
        if (new File(scriptDirPath).exists())
        {
            // The counts are taken on the main thread before the upload chain starts.
            scriptFileCount = new File(scriptDirPath).listFiles().length;
        }
        if (new File(configDirPath).exists())
        {
            configFileCount = new File(configDirPath).listFiles().length;
        }
        // The download URL request and DownloadFileMapper run on the IO scheduler.
        // MainBackupAction or AutoBackupErrorCallback then runs on the main thread.
        AccountApi.getInstance().getDownloadUrl()
            .flatMap(new DownloadFileMapper(this, scriptDirPath, configDirPath))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new MainBackupAction(this), new AutoBackupErrorCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Runs instead of onCreate when an intent reaches the existing instance. getIntent() still
        // returns the old intent, so the new one is passed straight to the handlers.
        super.onNewIntent(intent);
        // 拷贝文件
        copyScriptFromIntent(intent);
        downloadScriptFromIntent(intent);
        authorizeDeviceFromIntent(intent);
    }

    // 设备授权: the link's device id opens its authorisation page
    private void authorizeDeviceFromIntent(Intent intent)
    {
        String deviceId = intent.getStringExtra(DEVICES_AUTH_KEY);
        // A missing or empty extra opens nothing.
        if (!TextUtils.isEmpty(deviceId))
        {
            startActivity(Activity_WebView.createIntent(this, ApiConstants.QR_AUTH_URL_PREFIX + deviceId));
        }
    }

    // 从其他APP调用脚本: on a new intent, and on the first start from the link (onCreate)
    private void downloadScriptFromIntent(Intent intent)
    {
        String url = intent.getStringExtra(SCRIPT_DOWNLOAD_KEY);
        // The URL is logged before the empty check, so a null value is logged as well.
        LogUtils.e(TAG, "onNewIntent url = " + url);
        if (!TextUtils.isEmpty(url))
        {
            // Builds a one-script record with an empty path and only the update URL set.
            // ScriptUpdater downloads it, and FileChangeListener receives the outcome.
            Data_AllScriptInfo data_AllScriptInfo = new Data_AllScriptInfo();
            data_AllScriptInfo.setScriptPath("");
            JsonVerityInouireAgreement.ScriptInfo data =
                new JsonVerityInouireAgreement.ScriptInfo();
            JsonVerityInouireAgreement.UpdateInfo update =
                new JsonVerityInouireAgreement.UpdateInfo();
            update.setUrl(url);
            data.setUpdate(update);
            data_AllScriptInfo.setData(data);
            ScriptUpdater scriptUpdater = new ScriptUpdater();
            scriptUpdater.setSingle(this, data_AllScriptInfo);
            scriptUpdater.downloadNext(new FileChangeListener(this));
        }
    }

    // 打开MIUI隐身模式
    public void openMiuiHiddenAppsConfig()
    {
        Intent intent = new Intent();
        // The explicit component names the powerkeeper hidden-apps screen, and this package's name
        // and label are passed to it as extras.
        ComponentName cn = new ComponentName("com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        intent.setComponent(cn);
        intent.putExtra("package_name", "com.selterix.android");
        intent.putExtra("package_label", getString(R.string.pls_hide_miui));
        startActivity(intent);
    }

}
