package com.selterix.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.service.SuspensionWindow;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.stub.engine.EngineStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The link to the script engine, driven from the app's screens with the engine stand-in up or down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class EngineLinkTest {
    private MainActivity activity;
    private ListView list;
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void E1_runFromTheScriptRowReachesTheEngineAndShowsItsState() throws Exception {
        final EngineStandIn engine = new EngineStandIn();
        engine.start();
        try {
            ScreenTestSupport.writeScript("hello.lua", "print('hi')");
            ScreenTestSupport.logInPaid(backend, "13833330001", "abc12345");
            // Started with the app (Activity_Login), the floating window carries out run requests.
            Robolectric.buildService(SuspensionWindow.class, SuspensionWindow.getActionIntent(RuntimeEnvironment.getApplication())).create();
            openMyTab("hello.lua");
            rowOf("hello.lua").performClick();

            final String start = activity.getString(R.string.text_start_script);
            final String again = activity.getString(R.string.text_overburning);
            waitForMenuItem("hello.lua", start);
            ScreenTestSupport.tapMenuItem(list, "hello.lua", start);
            ScreenTestSupport.idleUntil(() -> engine.getState() == EngineStandIn.RUNNING);
            assertEquals("hello.lua", engine.getLoadedScript());

            // Running, the row's menu shows "Stop", which stops the script.
            waitForMenuItem("hello.lua", again);
            ScreenTestSupport.tapMenuItem(list, "hello.lua", again);
            ScreenTestSupport.idleUntil(() -> engine.getState() == EngineStandIn.IDLE);
            waitForMenuItem("hello.lua", start);
        } finally {
            engine.stop();
        }
    }

    @Test
    public void E2_serviceSwitchWithoutTheEngineFailsCleanly() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreFragment more = ScreenTestSupport.openMoreTab(activity);
        final SwitchButton service = (SwitchButton) more.getView().findViewById(R.id.more_sb_service_switch);

        // No engine listens and there is no su to start one.
        service.setChecked(true);
        final String rootFail = activity.getString(R.string.root_fail);
        ScreenTestSupport.idleUntil(() -> rootFail.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(service.isChecked());
        assertFalse(ConfigStore.getInstance().getBoolean("get_root_status", true));
    }

    /** Opens and closes the row's menu until it offers the item (the list reloads on run-state changes). */
    private void waitForMenuItem(final String row, final String item) {
        ScreenTestSupport.idleUntil(() -> {
            View more = rowOf(row) == null ? null : rowOf(row).findViewById(R.id.list_row_more_button);
            if (more == null) {
                return false;
            }
            more.performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            boolean offered = ScreenTestSupport.texts(menu.getContentView()).contains(item);
            menu.dismiss();
            return offered;
        });
    }

    private void openMyTab(String row) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = ScreenTestSupport.scriptList(activity, row);
    }

    private View rowOf(String name) {
        return ScreenTestSupport.rowOf(list, name);
    }
}
