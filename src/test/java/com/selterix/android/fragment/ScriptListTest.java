package com.selterix.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.activity.Activity_Script_Text_Show;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.stub.engine.EngineStandIn;
import com.selterix.stub.server.BackendServer;
import com.selterix.baselib.utils.ConfigStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** L1-L12: the My tab's local script list, reached as a user reaches it (storage granted, main screen, My tab). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class ScriptListTest {
    /** A store script's header line (its first line) and body. */
    private static final String GAME_TSP = "{\"scriptInfo\":{\"id\":7,\"verId\":\"7001\",\"name\":\"Game\","
            + "\"version\":\"1.0\",\"author\":\"me\"}}\nbody";
    private static final String ACCOUNT = "13812345678";
    private static final String PASSWORD = "abc12345";
    private File lua;
    private MainActivity activity;
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();
    private ListView list;

    @Before
    public void mountStorage() {
        // A phone's storage is mounted: the app's folder then lies in this test's own external directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        lua = new File(TouchFileUtils.getSelteRixDir("lua"));
    }

    @Test
    public void L1_browseTheLocalScriptList() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        ScreenTestSupport.writeScript("notes.txt", "not a script");
        ScreenTestSupport.writeScript("game.tsp", GAME_TSP);
        new File(lua, "tools").mkdirs();

        openMyTab("Game");

        List<String> shown = ScreenTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("hello.lua"));
        assertTrue(shown.toString(), shown.contains("tools"));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.text_locally_stored)));
        assertFalse(shown.toString(), shown.contains("notes.txt"));
        // A store script's status needs the login that asks the server for it.
        assertTrue(ScreenTestSupport.texts(rowOf("Game")).contains(activity.getString(R.string.text_emit_through_login)));
    }

    @Test
    public void L2_openAFolderAndSelectAScript() throws Exception {
        ScreenTestSupport.writeScript("tools/inner.lua", "print('in')");
        openMyTab("tools");

        rowOf("tools").performClick();
        ScreenTestSupport.waitForRow(list, "inner.lua");
        rowOf("inner.lua").performClick();

        // The current script (float window, volume keys, boot run) is kept relative to the lua folder.
        assertEquals("tools/inner.lua", ConfigStore.getInstance().getString("selectLua.cfg", "", false));
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return rowOf("inner.lua").findViewById(R.id.list_row_folder_image).isSelected();
            }
        });
    }

    @Test
    public void L3_runAScriptStopsAtTheVipAndLicenceChecks() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        ScreenTestSupport.writeScript("game.tsp", GAME_TSP);
        logIn();
        EngineStandIn engine = new EngineStandIn();
        engine.start();
        try {
            openMyTab("Game");
            String start = activity.getString(R.string.text_start_script);

            // The user's own script: an unpaid user without a trial gets the app's VIP/trial warning.
            AccountHelper.isShowing = false;
            rowOf("hello.lua").performClick();
            popUpMenuItem("hello.lua", start);
            assertTrue(overlayTexts().contains(activity.getString(R.string.invalid_trial_prompt)));

            // A store script needs the server's licence first, which the stand-in refuses: nothing runs.
            popUpMenuItem("Game", start);
            assertTrue(asked("/api/ad-auth"));
            assertEquals(EngineStandIn.IDLE, engine.getState());
            assertEquals(null, engine.getLoadedScript());
        } finally {
            engine.stop();
        }
    }

    @Test
    public void L4_authoriseAStoreScriptWithACode() throws Exception {
        ScreenTestSupport.writeScript("game.tsp", GAME_TSP);
        logIn();
        EngineStandIn engine = new EngineStandIn();
        engine.start();
        try {
            openMyTab("Game");
            // The row menu's code entry: a code that is not 16 letters or digits is not sent.
            popUpMenuItem("Game", activity.getString(R.string.text_rename_name));
            ((EditText) dialog().findViewById(R.id.input)).setText("abc123");
            ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_ok));
            toastShown(activity.getString(R.string.invalid_auth_code));
            assertFalse(askedWith("abc123"));

            // A well-formed code goes to the server, whose licence check the stand-in refuses.
            popUpMenuItem("Game", activity.getString(R.string.text_rename_name));
            ((EditText) dialog().findViewById(R.id.input)).setText("abcd_1234EFGH567");
            ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_ok));
            ScreenTestSupport.idleUntil(() -> askedWith("abcd_1234EFGH567"));
            toastShown(activity.getString(R.string.toast_servererror));
        } finally {
            engine.stop();
        }
    }

    @Test
    public void L10_switchAStoreScriptsAutomaticUpdate() throws Exception {
        ScreenTestSupport.writeScript("game.tsp", GAME_TSP);
        openMyTab("Game");
        String key = new File(lua, "game.tsp").getAbsolutePath() + "game.tsp";

        // The row menu's auto-update switch turns the update on, then off again.
        popUpMenuItem("Game", activity.getString(R.string.text_move));
        assertTrue(ScreenTestSupport.texts(dialog()).contains(activity.getString(R.string.warning_hidden_hidden)));
        ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_ok));
        assertTrue(ConfigStore.getInstance().getBoolean(key, false));
        popUpMenuItem("Game", activity.getString(R.string.text_move));
        assertTrue(ScreenTestSupport.texts(dialog()).contains(activity.getString(R.string.warning_hidden_show)));
        ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_ok));
        assertFalse(ConfigStore.getInstance().getBoolean(key, true));
    }

    @Test
    public void L5_renameAScript() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        openMyTab("hello.lua");

        rowOf("hello.lua").performLongClick();
        ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_start));
        View nameDialog = dialog();

        // An empty name is refused and nothing moves.
        ScreenTestSupport.clickText(nameDialog, activity.getString(R.string.button_ok));
        toastShown(activity.getString(R.string.rename_file_name_empty));
        assertTrue(new File(lua, "hello.lua").exists());

        ((EditText) nameDialog.findViewById(R.id.input)).setText("renamed");
        ScreenTestSupport.clickText(nameDialog, activity.getString(R.string.button_ok));
        ScreenTestSupport.waitForRow(list, "renamed.lua");
        assertFalse(new File(lua, "hello.lua").exists());
        assertTrue(new File(lua, "renamed.lua").exists());
    }

    @Test
    public void L6_deleteAScript() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        ScreenTestSupport.writeScript("other.lua", "print('other')");
        openMyTab("hello.lua");

        rowOf("hello.lua").performLongClick();
        ScreenTestSupport.clickText(dialog(), activity.getString(R.string.warning_delete_title));
        toastShown(activity.getString(R.string.msg_delete_ok));
        assertFalse(new File(lua, "hello.lua").exists());
        ScreenTestSupport.waitForRow(list, "other.lua");
        assertEquals(null, rowOf("hello.lua"));
    }

    @Test
    public void L7_viewAScriptsSource() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        openMyTab("hello.lua");

        rowOf("hello.lua").performLongClick();
        ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_text));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Script_Text_Show.class.getName(), next.getComponent().getClassName());
        Activity_Script_Text_Show editor = Robolectric.buildActivity(Activity_Script_Text_Show.class, next).setup().get();
        ScreenTestSupport.idle();
        List<String> shown = ScreenTestSupport.texts(editor.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.toString().contains("print('hi')"));
    }

    @Test
    public void L8_runAtBootNeedsALoginAndVip() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        logIn();
        openMyTab("hello.lua");

        // The boot-run entry of the row's menu: an unpaid user is asked to become VIP.
        popUpMenuItem("hello.lua", activity.getString(R.string.text_share_script));
        assertTrue(ScreenTestSupport.texts(dialog()).contains(activity.getString(R.string.register_vip)));
        assertFalse("hello.lua".equals(ConfigStore.getInstance().getString("starting_run_on_off_path", "")));

        // Paid on the server (the test's own call) and logged in again: the run at boot is confirmed and stored.
        backend.setPaid(ACCOUNT, true);
        LoginUtils.saveLoginData(AccountApi.getInstance().login(ACCOUNT, PASSWORD, "", "", false, "", false)
                .toBlocking().single().getData());
        popUpMenuItem("hello.lua", activity.getString(R.string.text_share_script));
        ScreenTestSupport.clickText(dialog(), activity.getString(R.string.button_ok));
        assertEquals("hello.lua", ConfigStore.getInstance().getString("starting_run_on_off_path", ""));
    }

    @Test
    public void L9_readAStoreScriptsUpdateNotice() throws Exception {
        ScreenTestSupport.writeScript("game.tsp", GAME_TSP);
        openMyTab("Game");

        // Without the server's tips the notice falls back to the app's own text, and its reading is recorded.
        popUpMenuItem("Game", activity.getString(R.string.text_produce_shortcuts));
        List<String> notice = ScreenTestSupport.texts(dialog());
        assertTrue(notice.toString(), notice.contains(activity.getString(R.string.str_version_update)));
        assertTrue(notice.toString(), notice.contains(activity.getString(R.string.have_update_if_you_interested_to_try_to_use)));
        assertTrue(ConfigStore.getInstance().getLong("7UpdatedId", 0) > 0);
    }

    @Test
    public void L11_rowMenuReachesItsActions() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        openMyTab("hello.lua");

        rowOf("hello.lua").findViewById(R.id.list_row_more_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        List<String> items = ScreenTestSupport.texts(menu.getContentView());
        assertTrue(items.toString(), items.containsAll(Arrays.asList(activity.getString(R.string.text_share_script),
                activity.getString(R.string.text_copy), activity.getString(R.string.text_move))));

        // Logged out, the menu's boot-run entry asks for a login first.
        ScreenTestSupport.clickText(menu.getContentView(), activity.getString(R.string.text_share_script));
        assertFalse(menu.isShowing());
        assertTrue(ScreenTestSupport.texts(dialog()).contains(activity.getString(R.string.login_first)));
    }

    @Test
    public void L12_vipBoxOffersTheRenewal() throws Exception {
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        logIn();
        openMyTab("hello.lua");
        // The list's own update count hides the box when no script has an update (500 ms after a load);
        // the VIP state is asked for again each time the tab is shown.
        final long settled = System.currentTimeMillis() + 1500;
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() > settled;
            }
        });
        View tabs = activity.findViewById(R.id.container);
        ScreenTestSupport.clickText(tabs, activity.getString(R.string.find_script));
        ScreenTestSupport.clickText(tabs, activity.getString(R.string.my2));

        MyFragment tab = null;
        for (Fragment top : activity.getSupportFragmentManager().getFragments()) {
            tab = top instanceof MyFragment ? (MyFragment) top : tab;
        }
        final MyFragment my = tab;
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return my.msgBox.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(ScreenTestSupport.texts(my.msgBox).contains(activity.getString(R.string.touchspriteexpired)));

        my.msgBox.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("Activity_WebView"));
        assertEquals(View.GONE, my.msgBox.getVisibility());
    }

    /** Registers an unpaid account on the backend stand-in and keeps its session, as a login does. */
    private void logIn() throws Exception {
        ScreenTestSupport.logIn(backend, ACCOUNT, PASSWORD);
    }

    /** The texts of the windows the app added over the screen (its warnings). */
    private static List<String> overlayTexts() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<String> out = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            out.addAll(ScreenTestSupport.texts(view));
        }
        return out;
    }

    /** Whether the backend stand-in received a request for the path. */
    private boolean asked(String path) {
        for (BackendServer.Received call : backend.received()) {
            if (call.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the backend stand-in received a licence request whose body carries the text. */
    private boolean askedWith(String text) {
        for (BackendServer.Received call : backend.received()) {
            if (call.path.equals("/api/ad-auth") && call.body != null && call.body.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the text is shown as a toast (the app's toast queue shows them on its own thread). */
    private static void toastShown(final String text) {
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Starts the main screen (its first tab is My) and waits until the local list shows the row. */
    private void openMyTab(String row) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = ScreenTestSupport.scriptList(activity, row);
    }

    private View rowOf(String name) {
        return ScreenTestSupport.rowOf(list, name);
    }

    private void popUpMenuItem(String row, String item) {
        ScreenTestSupport.tapMenuItem(list, row, item);
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }
}
