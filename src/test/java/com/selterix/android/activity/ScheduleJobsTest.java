package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.JsonSetRunMode;
import com.selterix.android.util.ScheduleStore;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SC1, SC3: a script's schedules and its run mode, opened from the script row's menu (the row
 * passes the title and full path to the schedule list, the path under the lua folder to the run
 * mode), each kept in the engine's timed.cfg.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class ScheduleJobsTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void SC1_schedulesAreListedSwitchedAndDeleted() throws Exception {
        String game = ScreenTestSupport.writeScript("game.tsp", "{\"scriptInfo\":{\"id\":7,\"verId\":\"7001\",\"name\":\"Game\",\"version\":\"1.0\"}}\nbody");
        String other = ScreenTestSupport.writeScript("other.lua", "print('hi')");
        ScheduleStore.saveSchedules(new ArrayList<>(Arrays.asList(
            schedule(7, 30, game), schedule(21, 0, game), schedule(8, 0, other))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView scripts = ScreenTestSupport.scriptList(main, "Game");
        // The row menu's schedule entry asks a logged-out user to log in.
        ScreenTestSupport.tapMenuItem(scripts, "Game", main.getString(R.string.text_delete_script));
        assertTrue(ScreenTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.please_log_in_first)));

        ScreenTestSupport.logInPaid(backend, "13833330002", "abc12345");
        Activity_SetTime screen = openFromRow(main, scripts, "Game", R.string.text_delete_script, Activity_SetTime.class);
        ListView list = (ListView) screen.findViewById(R.id.mList_set_time);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("07:30"));

        // Switch the 07:30 run off.
        list.getAdapter().getView(0, null, list).findViewById(R.id.gt_switch).performClick();
        assertFalse(stored(7, 30).isButtonstatus());

        // Long-press the 21:00 run, then delete.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idle();
        assertEquals(1, list.getAdapter().getCount());
        List<Bean_SetTimeInfo> kept = ScheduleStore.loadSchedules();
        assertEquals(2, kept.size());
        assertEquals(other, kept.get(1).getPath());
    }

    @Test
    public void SC3_severalRunsWithAnIntervalAreKept() throws Exception {
        String daily = ScreenTestSupport.writeScript("daily.lua", "print('hi')");
        ScheduleStore.saveSchedules(new ArrayList<>(Arrays.asList(schedule(7, 30, daily))));
        Activity_SetRunMode screen = openRunMode("daily.lua");

        pickSecondMode(screen);
        ((EditText) screen.findViewById(R.id.edit_circulation_num)).setText("3");
        ((EditText) screen.findViewById(R.id.edit_circulation_interval)).setText("5");
        screen.titleBar.getRightBtn().performClick();
        assertTrue(screen.isFinishing());

        // Kept for a run started by hand, and in the schedule the engine runs.
        JsonSetRunMode kept = JsonUtils.fromJson(ConfigStore.getInstance().getString("daily.lua", ""), JsonSetRunMode.class);
        assertEquals(2, kept.getOnClickId());
        assertEquals(3, kept.getMode());
        assertEquals(5000, kept.getInterval());
        assertEquals(JsonUtils.toJson(kept), stored(7, 30).getCycle());

        Activity_SetRunMode again = Robolectric.buildActivity(Activity_SetRunMode.class, screen.getIntent()).setup().get();
        assertEquals("3", ((EditText) again.findViewById(R.id.edit_circulation_num)).getText().toString());
        assertEquals("5", ((EditText) again.findViewById(R.id.edit_circulation_interval)).getText().toString());
    }

    @Test
    public void SC3_emptyValuesAreRefused() throws Exception {
        ScreenTestSupport.writeScript("daily.lua", "print('hi')");
        Activity_SetRunMode screen = openRunMode("daily.lua");

        pickSecondMode(screen);
        ((EditText) screen.findViewById(R.id.edit_circulation_num)).setText("");
        ((EditText) screen.findViewById(R.id.edit_circulation_interval)).setText("");
        screen.titleBar.getRightBtn().performClick();
        ScreenTestSupport.idle();

        // The screen stays open (its queued message asks to fill in the values) and keeps nothing.
        assertFalse(screen.isFinishing());
        assertEquals("", ConfigStore.getInstance().getString("daily.lua", ""));
    }

    // ---------------------------------------------------------------- steps

    /** The run mode, as the row menu's entry for it opens it for the script under the lua folder. */
    private static Activity_SetRunMode openRunMode(String pathUnderLua) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity_SetRunMode screen = openFromRow(main, ScreenTestSupport.scriptList(main, pathUnderLua), pathUnderLua,
                R.string.text_copy, Activity_SetRunMode.class);
        assertEquals(pathUnderLua, screen.getIntent().getStringExtra("script_path"));
        return screen;
    }

    /** Taps the item of the row's menu and starts the screen the app asked for. */
    private static <T extends Activity> T openFromRow(MainActivity main, ListView scripts, String row, int item, Class<T> type) {
        ScreenTestSupport.tapMenuItem(scripts, row, main.getString(item));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        ScreenTestSupport.idle();
        return screen;
    }

    /** A slow drag up by a little less than one row, as a finger moves the wheel to the second mode. */
    private static void pickSecondMode(Activity_SetRunMode screen) {
        View wheel = screen.findViewById(R.id.mWheel_set_mode);
        int distance = ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(0).getHeight() * 3 / 4;
        long down = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2F;
        float y = wheel.getHeight() - 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 200, MotionEvent.ACTION_MOVE, x, y - distance * i / 10F, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 3000, MotionEvent.ACTION_UP, x, y - distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_show_2).getVisibility());
    }

    private static Bean_SetTimeInfo stored(int hour, int minute) {
        for (Bean_SetTimeInfo info : ScheduleStore.loadSchedules()) {
            if (info.getHour() == hour && info.getMinute() == minute) {
                return info;
            }
        }
        throw new AssertionError("no stored schedule at " + hour + ":" + minute);
    }

    private static Bean_SetTimeInfo schedule(int hour, int minute, String path) {
        Bean_SetTimeInfo info = new Bean_SetTimeInfo();
        info.setHour(hour);
        info.setMinute(minute);
        info.setWeek(new ArrayList<>(Arrays.asList(1, 3, 5)));
        info.setPath(path);
        info.setButtonstatus(true);
        return info;
    }
}
