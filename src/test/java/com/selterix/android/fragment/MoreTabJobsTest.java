package com.selterix.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.activity.AboutActivity;
import com.selterix.android.activity.ActivityCheckUpdate;
import com.selterix.android.activity.ActivityMoreSecurite;
import com.selterix.android.activity.Activity_App;
import com.selterix.android.activity.Activity_EquipmentInfo;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.activity.CloudBackupActivity;
import com.selterix.android.activity.FileManagementActivity;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.activity.PreferencesActivity;
import com.selterix.android.activity.SharingMyScriptActivity;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.stub.engine.EngineStandIn;
import com.selterix.stub.server.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** MO2-MO7: the More tab's VIP dialog, licence key, trial reset, logout, debug switch and menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class MoreTabJobsTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @After
    public void runTheLastTap() {
        // Runs what the last tap left on the looper (ButterKnife takes taps again only then).
        ScreenTestSupport.idle();
    }

    @Test
    public void MO2_buyVipOpensThePayPageWithTheToken() throws Exception {
        String token = logIn("13812340002");
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
        waitForCard(more, R.string.screens_more_not_vip);

        more.getView().findViewById(R.id.more_fragment_rl_vip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.more_dialog_buy_vip).performClick();
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra("url_key"));
        assertTrue(url.toString(), url.getPath().endsWith("/android-auth/buy-vip"));
        assertEquals(token, url.getQueryParameter("token"));

        // Back from the pay page: the stand-in took no payment, the card still says not VIP.
        main.pause().resume();
        waitForCard(more, R.string.screens_more_not_vip);
        assertFalse(LoginUtils.isVip());
    }

    @Test
    public void MO3_licenceKeyIsCheckedThenRefusedByTheServer() throws Exception {
        logIn("13812340003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
        waitForCard(more, R.string.screens_more_not_vip);

        // A key of the wrong form is refused on the phone.
        enterKey(more, "TAX123");
        assertTrue(dialogTexts().contains(more.getString(R.string.mwsss)));
        assertTrue(requests("/android-auth/key-binding").isEmpty());

        // A key of the right form goes to the server, which refuses it.
        enterKey(more, " tad abcd efgh 23456 ");
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return dialogTexts().contains("This licence key cannot be activated.");
            }
        });
        assertEquals("TADABCDEFGH23456", requests("/android-auth/key-binding").get(0).params.get("key"));
        assertFalse(LoginUtils.isVip());
        assertEquals(more.getString(R.string.screens_more_not_vip),
                ((TextView) more.getView().findViewById(R.id.more_tv_date)).getText().toString());
    }

    @Test
    public void MO4_resetTrialAsksTheServerAgain() throws Exception {
        logIn("13812340004");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
        waitForCard(more, R.string.screens_more_not_vip);
        // A trial flag left from an earlier reply shows the trial and its reset button.
        AppInitializer.putBoolean("IS_TRIAL", true);
        more.refreshData();
        final View reset = more.getView().findViewById(R.id.more_tv_reset_trial);
        assertEquals(View.VISIBLE, reset.getVisibility());
        final int asked = requests("/login-vip-check").size();

        reset.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return requests("/login-vip-check").size() > asked && reset.getVisibility() == View.GONE;
            }
        });
        assertFalse(LoginUtils.isVipOrTrial());
        assertEquals(more.getString(R.string.screens_more_not_vip),
                ((TextView) more.getView().findViewById(R.id.more_tv_date)).getText().toString());
    }

    @Test
    public void MO5_logOutAfterConfirming() throws Exception {
        logIn("13812340005");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
        waitForCard(more, R.string.screens_more_not_vip);

        // Cancel keeps the session.
        more.getView().findViewById(R.id.more_tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(LoginUtils.isLoggedIn());

        more.getView().findViewById(R.id.more_tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idle();
        assertFalse(LoginUtils.isLoggedIn());
        assertTrue(dialogTexts().contains(more.getString(R.string.logout_active)));
        assertEquals(View.VISIBLE, more.getView().findViewById(R.id.more_ll_login).getVisibility());
        assertEquals(View.GONE, more.getView().findViewById(R.id.more_tv_exit).getVisibility());
    }

    @Test
    public void MO6_debugSwitchIsKeptAndTheEngineAsked() throws Exception {
        EngineStandIn engine = new EngineStandIn();
        // Its ports are the app's fixed ones: wait while another run on this machine holds them.
        for (int tries = 0; ; tries++) {
            try {
                engine.start();
                break;
            } catch (java.net.BindException busy) {
                engine.stop();
                if (tries == 150) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
            final SwitchButton debug = (SwitchButton) more.getView().findViewById(R.id.more_sb_debug_switch);
            assertFalse(debug.isChecked());

            final EngineStandIn core = engine;
            debug.setChecked(true);
            ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
                @Override
                public boolean holds() {
                    return core.receivedTypes().contains(EngineStandIn.TYPE_SCREEN_SIZE);
                }
            });
            // kept in the engine's store, where the script core reads it
            assertTrue(ConfigStore.getInstance().getBoolean(MoreFragment.DEBUG_MODE_KEY, false, false));

            // The tab shown anew keeps the switch on.
            main.pause().stop().destroy();
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(((SwitchButton) ScreenTestSupport.openMoreTab(again.get()).getView()
                    .findViewById(R.id.more_sb_debug_switch)).isChecked());
        } finally {
            engine.stop();
        }
    }

    @Test
    public void MO7_menuRowsOpenTheirScreensAndHelpPages() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
        // Logged out, the account row asks for a login instead of opening.
        more.getView().findViewById(R.id.more_rl_account).performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        assertOpens(main.get(), more, R.id.rl_file, FileManagementActivity.class);
        assertOpens(main.get(), more, R.id.rl_preferences, PreferencesActivity.class);
        assertOpens(main.get(), more, R.id.more_rl_check_update, ActivityCheckUpdate.class);
        assertOpens(main.get(), more, R.id.more_rl_equipment_info, Activity_EquipmentInfo.class);
        assertOpens(main.get(), more, R.id.more_rl_find_app_id, Activity_App.class);
        assertOpens(main.get(), more, R.id.more_fragment_tv_agreement, AboutActivity.class);
        assertEquals(ApiConstants.HELP_DOC_URL, assertOpens(main.get(), more, R.id.more_rl_development_manual,
                Activity_WebView.class).getStringExtra("url_key"));
        assertEquals(ApiConstants.WIKI_URL, assertOpens(main.get(), more, R.id.more_rl_customer_service,
                Activity_WebView.class).getStringExtra("url_key"));
        assertEquals(ApiConstants.ABOUT_US_URL, assertOpens(main.get(), more, R.id.more_rl_about_us,
                Activity_WebView.class).getStringExtra("url_key"));

        logIn("13812340007");
        assertOpens(main.get(), more, R.id.more_rl_account, ActivityMoreSecurite.class);
        assertOpens(main.get(), more, R.id.more_rl_cloud, CloudBackupActivity.class);
        assertOpens(main.get(), more, R.id.more_rl_share, SharingMyScriptActivity.class);
    }

    // ---------------------------------------------------------------- helpers of these tests

    /** Registers the account on the stand-in and keeps its session as a login does; returns the token. */
    private String logIn(String accNum) throws Exception {
        return ScreenTestSupport.logIn(backend, accNum, "abc123");
    }


    private static void waitForCard(MoreFragment more, int dateText) {
        final TextView date = (TextView) more.getView().findViewById(R.id.more_tv_date);
        final String expected = more.getString(dateText);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return expected.contentEquals(date.getText());
            }
        });
    }

    /** VIP row → activate key → the key typed into the input dialog and confirmed. */
    private static void enterKey(MoreFragment more, String key) {
        more.getView().findViewById(R.id.more_fragment_rl_vip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.more_dialog_activate_key).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText(key);
        input.findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idle();
    }

    private static java.util.List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ScreenTestSupport.texts(dialog.getWindow().getDecorView());
    }

    private java.util.List<BackendServer.Received> requests(String pathEnd) {
        java.util.List<BackendServer.Received> out = new java.util.ArrayList<>();
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }

    private static Intent assertOpens(MainActivity main, MoreFragment more, int row, Class<?> screen) {
        // The rows take one tap at a time (ButterKnife lets the next through once the looper ran).
        ScreenTestSupport.idle();
        more.getView().findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
