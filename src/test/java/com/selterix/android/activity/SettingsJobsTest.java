package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.JsonAppUPBean;
import com.selterix.android.service.WidgetService;
import com.selterix.android.util.MyUtils;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.PreferenceSwitchChecker;
import com.selterix.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** P1-P7: the settings and update screens of the More tab; each switch is kept when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class SettingsJobsTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void P1_floatingButtonRowHidesTheFloatingWindow() {
        PreferencesActivity screen = openFromMoreTab(R.id.rl_preferences, PreferencesActivity.class);
        assertTrue(switchAt(screen, R.id.more_sb_suspension_window).isChecked());

        tap(screen, R.id.more_suspension_window);
        assertFalse(switchAt(screen, R.id.more_sb_suspension_window).isChecked());
        // The floating window is told to hide.
        Intent command = lastBroadcast(AppUtils.buildAction("com.suspensionwindow.action"));
        assertEquals("com.suspensionwindow.hide", command.getStringExtra(AppUtils.buildAction("com.suspensionwindow.action")));

        assertFalse(switchAt(reopen(PreferencesActivity.class), R.id.more_sb_suspension_window).isChecked());
    }

    @Test
    public void P2_keepAliveIsKept() {
        PreferencesActivity screen = openFromMoreTab(R.id.rl_preferences, PreferencesActivity.class);
        assertFalse(switchAt(screen, R.id.more_sb_prevent_sleep).isChecked());

        tap(screen, R.id.more_prevent_sleep);
        assertTrue(PreferenceSwitchChecker.getInstance().isPreventSleep(false));
        assertTrue(switchAt(reopen(PreferencesActivity.class), R.id.more_sb_prevent_sleep).isChecked());
    }

    @Test
    public void P3_behaviourSwitchesAreKept() {
        PreferencesActivity screen = openFromMoreTab(R.id.rl_preferences, PreferencesActivity.class);
        tap(screen, R.id.more_prevent_hint_dialog);
        tap(screen, R.id.more_prevent_script_toast_hint);
        tap(screen, R.id.management_download_window);
        tap(screen, R.id.rl_hide_floating_window);
        assertFalse(ConfigStore.getInstance().getBoolean("PREFERENCES_SCRIPT_TOAST_HINT", true));

        PreferencesActivity again = reopen(PreferencesActivity.class);
        assertFalse(switchAt(again, R.id.more_sb_prevent_hint_dialog).isChecked());
        assertFalse(switchAt(again, R.id.more_sb_script_toast_hint).isChecked());
        assertFalse(switchAt(again, R.id.management_sb_download_window).isChecked());
        assertTrue(switchAt(again, R.id.sb_hide_floating_window).isChecked());
    }

    @Test
    public void P4_privacyRightsNeedConsentAndFollowTheAnswer() {
        PreferencesActivity screen = openFromMoreTab(R.id.rl_preferences, PreferencesActivity.class);
        assertFalse(switchAt(screen, R.id.management_sb_window).isChecked());

        // Turning it on asks first; agreeing keeps it on.
        tap(screen, R.id.management_window);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        ScreenTestSupport.idle();
        assertTrue(ConfigStore.getInstance().getBoolean("PRIVACY_RIGHTS_MANAGEMENT", false));
        PreferencesActivity again = reopen(PreferencesActivity.class);
        assertTrue(switchAt(again, R.id.management_sb_window).isChecked());

        // The answer given on the engine's privacy prompt reaches the open screen.
        AppUtils.setPrivacyAgreed(again, false);
        ScreenTestSupport.idle();
        assertFalse(switchAt(again, R.id.management_sb_window).isChecked());
    }

    @Test
    public void P5_batteryAndAccessibilityRowsOpenTheSystemScreens() {
        // The phone's settings app answers the battery-optimisation request.
        Intent battery = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        ComponentName settingsApp = new ComponentName("com.android.settings", "com.android.settings.RequestIgnoreBattery");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settingsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settingsApp,
                new IntentFilter(battery.getAction()) {{ addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package"); }});

        PreferencesActivity screen = openFromMoreTab(R.id.rl_preferences, PreferencesActivity.class);
        tap(screen, R.id.rl_more_ignore_battery);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + screen.getPackageName(), asked.getDataString());

        TextView accessibility = (TextView) screen.findViewById(R.id.tv_accessibility);
        assertEquals(screen.getString(R.string.un_accessibility_hint), accessibility.getText().toString());
        tap(screen, R.id.rl_more_accessibility);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());

        // Switched on in the system screen: the settings screen says so.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(screen, WidgetService.class).flattenToString());
        PreferencesActivity again = reopen(PreferencesActivity.class);
        assertEquals(again.getString(R.string.accessibility_hint),
                ((TextView) again.findViewById(R.id.tv_accessibility)).getText().toString());
    }

    @Test
    public void P6_quickControlByShakeIsKept() {
        PreferencesActivity screen = openFromMoreTab(R.id.rl_preferences, PreferencesActivity.class);
        tap(screen, R.id.more_rl_set_key);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_SetVolumeKey.class.getName(), next.getComponent().getClassName());
        Activity_SetVolumeKey keys = Robolectric.buildActivity(Activity_SetVolumeKey.class, next).setup().get();

        // Mode: one run key; its trigger: shaking the phone.
        tap(keys, R.id.tvLeftQuickKey);
        pick(1);
        tap(keys, R.id.relativeListenRunLay);
        pick(2);
        assertEquals(keys.getResources().getStringArray(R.array.run_listen_volume)[2],
                ((TextView) keys.findViewById(R.id.tvRunHint)).getText().toString());
        assertEquals(1, ConfigStore.getInstance().getInt("QUICK_CONTROL", 0));
        assertEquals(2, ConfigStore.getInstance().getInt("QUICK_CONTROL_RUN_LISTEN_VOLUME", 0));

        // Back on the settings screen, the row shows the new mode.
        PreferencesActivity again = reopen(PreferencesActivity.class);
        assertEquals(again.getResources().getStringArray(R.array.quick_control_status)[1],
                ((TextView) again.findViewById(R.id.switch_status)).getText().toString());
    }

    @Test
    public void P7_updateCheckAsksTheServerAndAutoUpdateOffIsKept() {
        ActivityCheckUpdate screen = openFromMoreTab(R.id.more_rl_check_update, ActivityCheckUpdate.class);
        assertEquals("v3.3.1", ((TextView) screen.findViewById(R.id.appVersion)).getText().toString());
        final int before = requests("/api/auth");

        screen.findViewById(R.id.rlUpdate).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return requests("/api/auth") > before;
            }
        });
        // The stand-in cannot answer with the vendor's keys: the app says the check failed.
        final String failed = screen.getString(R.string.app_update_error);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.showedToast(failed);
            }
        });

        ((SwitchButton) screen.findViewById(R.id.switchButton)).setChecked(false);
        assertFalse(((SwitchButton) reopen(ActivityCheckUpdate.class).findViewById(R.id.switchButton)).isChecked());

        // A newer version with a two-digit part is offered: 3.3.10 over 3.3.1.
        assertTrue(MyUtils.compareUpdateVersion(new Gson().fromJson(
                "{\"status\":200,\"version\":\"3.3.10\",\"canrun\":[\"3.3\"]}", JsonAppUPBean.class)) > 0);
    }

    // ---------------------------------------------------------------- steps

    private static <T extends Activity> T openFromMoreTab(int row, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(main.findViewById(R.id.container), main.getString(R.string.more));
        ScreenTestSupport.idle();
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        ScreenTestSupport.idle();
        return activity;
    }

    private static <T extends Activity> T reopen(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ScreenTestSupport.idle();
        return activity;
    }

    /** Taps a row; the rows' click handling takes one tap per frame. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static SwitchButton switchAt(Activity screen, int id) {
        return (SwitchButton) screen.findViewById(id);
    }

    private static void pick(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
        ScreenTestSupport.idle();
    }

    private static Intent lastBroadcast(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        assertNotNull(last);
        return last;
    }

    private int requests(String path) {
        int n = 0;
        for (BackendServer.Received r : backend.received()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
