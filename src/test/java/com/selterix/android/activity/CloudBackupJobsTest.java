package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.fragment.MoreFragment;
import com.selterix.android.util.LoadingDialog;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** B1-B4: cloud backup from the More tab; VIP-only, so past the check only for a user the stand-in set paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class CloudBackupJobsTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void B1_backUpNowUploadsScriptsAndConfigs() throws Exception {
        logIn("13822220001");
        writeLocal("daily.lua", "print('daily')", "daily.cfg", "times=3");

        // Unpaid: the VIP check stops it with the app's message, and nothing is uploaded.
        CloudBackupActivity unpaid = openCloudBackup(false).get();
        unpaid.findViewById(R.id.tv_right_now_backup).performClick();
        ScreenTestSupport.idle();
        assertEquals(unpaid.getString(R.string.function_is_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/backup-local-data"));

        backend.setPaid("13822220001", true);
        final CloudBackupActivity screen = openCloudBackup(true).get();
        waitForLabel(screen, screen.getString(R.string.device_defaults));
        backUpNow(screen);
        assertNotNull(backend.backupFile("13822220001", "file_script"));
        assertNotNull(backend.backupFile("13822220001", "file_config"));
        // The screen asked again and shows the new backup's date.
        assertTrue(label(screen).startsWith(String.format(screen.getString(R.string.cloud_last_backup_time), "20")));

        // A config that can't be read (its link's file is gone) fails the backup instead of being left out.
        final int uploads = requests("/backup-local-data");
        unreadableConfig();
        screen.findViewById(R.id.tv_right_now_backup).performClick();
        Dialog dialog = waitForDialog(screen.getString(R.string.label_back_up_now));
        ScreenTestSupport.clickText(dialog.getWindow().getDecorView(), screen.getString(R.string.label_back_up_now));
        ScreenTestSupport.idleUntil(() -> ShadowToast.showedToast(screen.getString(R.string.backup_cloud_err)));
        assertEquals(uploads, requests("/backup-local-data"));
    }

    @Test
    public void B2_restoreBringsBackScriptsAndConfigs() throws Exception {
        logIn("13822220002");
        backend.setPaid("13822220002", true);
        File script = writeLocal("daily.lua", "print('daily')", "daily.cfg", "times=3");
        CloudBackupActivity screen = openCloudBackup(true).get();
        waitForLabel(screen, screen.getString(R.string.device_defaults));
        backUpNow(screen);
        assertTrue(script.delete());

        screen.findViewById(R.id.rl_restore_backup).performClick();
        final Dialog dialog = waitForDialog(screen.getString(R.string.label_restore_backup));
        ScreenTestSupport.clickText(dialog.getWindow().getDecorView(), screen.getString(R.string.label_restore_backup));
        final File restored = script;
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return restored.exists();
            }
        });
        assertTrue(new File(AppApplication.getInstance().getCore().getConfigDir(), "daily.cfg").exists());
    }

    @Test
    public void B3_deleteRemovesTheCloudBackup() throws Exception {
        logIn("13822220003");
        backend.setPaid("13822220003", true);
        writeLocal("daily.lua", "print('daily')", "daily.cfg", "times=3");
        final CloudBackupActivity screen = openCloudBackup(true).get();
        waitForLabel(screen, screen.getString(R.string.device_defaults));
        backUpNow(screen);

        screen.findViewById(R.id.rl_clear_backup).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ScreenTestSupport.clickText(confirm.getWindow().getDecorView(), screen.getString(R.string.ok));
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "The cloud backup was deleted.".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertNull(backend.backupFile("13822220003", "file_script"));
        assertEquals(String.format(screen.getString(R.string.cloud_last_backup_time), screen.getString(R.string.device_defaults)),
                label(screen));
    }

    @Test
    public void B4_autoBackupSwitchesAreKeptAndBackUpOnWifi() throws Exception {
        logIn("13822220004");
        writeLocal("daily.lua", "print('daily')", "daily.cfg", "times=3");

        // Unpaid: the WLAN switch has no VIP check, the auto switch has.
        CloudBackupActivity unpaid = openCloudBackup(false).get();
        unpaid.findViewById(R.id.rl_wlan_backup).performClick();
        ScreenTestSupport.idle();
        unpaid.findViewById(R.id.rl_auto_backup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowToast.showedToast(unpaid.getString(R.string.function_is_not_available)));
        assertFalse(ConfigStore.getInstance().getBoolean("SCRIPT_AUTO_BACKEUP", false));

        backend.setPaid("13822220004", true);
        CloudBackupActivity paid = openCloudBackup(true).get();
        paid.findViewById(R.id.rl_auto_backup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Both switches are on again when the screen is opened anew.
        CloudBackupActivity again = Robolectric.buildActivity(CloudBackupActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_auto_backup)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_wlan_backup)).isChecked());

        // On Wi-Fi, the main screen's next list refresh backs up by itself.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A config that can't be read: nothing is sent, and the main screen's loading message goes.
        File unreadable = unreadableConfig();
        Robolectric.buildActivity(MainActivity.class).setup();
        ScreenTestSupport.idleUntil(() -> loadingShownAndHidden());
        assertNull(backend.backupFile("13822220004", "file_script"));
        assertTrue(unreadable.delete());

        Robolectric.buildActivity(MainActivity.class).setup();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return backend.backupFile("13822220004", "file_script") != null;
            }
        });
        ScreenTestSupport.idleUntil(() -> loadingShownAndHidden());
    }

    // ---------------------------------------------------------------- steps

    private void logIn(String accNum) throws Exception {
        ScreenTestSupport.logIn(backend, accNum, "abc123");
    }

    /** Main screen, More tab (its card asks the server for the VIP state), then the cloud backup row. */
    private ActivityController<CloudBackupActivity> openCloudBackup(final boolean vip) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(main.findViewById(R.id.container), main.getString(R.string.more));
        ScreenTestSupport.idle();
        MoreFragment more = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.getView() != null) {
                more = (MoreFragment) f;
            }
        }
        final TextView date = (TextView) more.getView().findViewById(R.id.more_tv_date);
        final String notVip = more.getString(R.string.screens_more_not_vip);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return vip ? date.getText().toString().startsWith("VIP until") : notVip.contentEquals(date.getText());
            }
        });
        more.getView().findViewById(R.id.more_rl_cloud).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudBackupActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CloudBackupActivity.class, next).setup();
    }

    /** 'Back up now', then the dialog's confirm, until the app shows the stand-in's answer to the upload. */
    private void backUpNow(final CloudBackupActivity screen) {
        screen.findViewById(R.id.tv_right_now_backup).performClick();
        Dialog dialog = waitForDialog(screen.getString(R.string.label_back_up_now));
        ScreenTestSupport.clickText(dialog.getWindow().getDecorView(), screen.getString(R.string.label_back_up_now));
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.showedToast("Backup finished.")
                        && !label(screen).endsWith(screen.getString(R.string.device_defaults));
            }
        });
    }

    private static Dialog waitForDialog(final String button) {
        try {
            ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
                @Override
                public boolean holds() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d != null && d.isShowing()
                            && ScreenTestSupport.texts(d.getWindow().getDecorView()).contains(button);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no dialog with " + button + "; last message: " + ShadowToast.getTextOfLatestToast());
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForLabel(final CloudBackupActivity screen, final String value) {
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return label(screen).equals(String.format(screen.getString(R.string.cloud_last_backup_time), value));
            }
        });
    }

    private static String label(CloudBackupActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_backup_time)).getText().toString();
    }

    private int requests(String pathEnd) {
        int n = 0;
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    /** A link in the config folder whose file was deleted; returns the link. */
    private static File unreadableConfig() throws Exception {
        File configDir = new File(AppApplication.getInstance().getCore().getConfigDir());
        return Files.createSymbolicLink(new File(configDir, "gone.cfg").toPath(),
                new File(configDir, "deleted.cfg").toPath()).toFile();
    }

    /** After 200 ms of the phone's clock, the latest dialog is the loading message, closed again. */
    private static boolean loadingShownAndHidden() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof LoadingDialog && !latest.isShowing();
    }

    /** A script in the engine's script folder and a config in its config folder; returns the script. */
    private static File writeLocal(String scriptName, String script, String configName, String config) throws Exception {
        File scriptDir = new File(AppApplication.getInstance().getCore().getScriptDir());
        File configDir = new File(AppApplication.getInstance().getCore().getConfigDir());
        scriptDir.mkdirs();
        configDir.mkdirs();
        write(new File(configDir, configName), config);
        return write(new File(scriptDir, scriptName), script);
    }

    private static File write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }
}
