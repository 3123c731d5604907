package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selterix.android.R;
import com.selterix.baselib.utils.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/** The run-mode wheel: where a drag stops picks the mode, and the screen shows its options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunModeWheelTest {

    @Test
    public void wheelStoppedNearTheThirdModeSelectsLoop() {
        Application context = RuntimeEnvironment.getApplication();
        ConfigStore.getInstance().loadConfig(context, new File(context.getFilesDir(), "config").getPath());
        Activity_SetRunMode activity = Robolectric.buildActivity(Activity_SetRunMode.class,
                Activity_SetRunMode.newIntent(context, "/sdcard/SelteRix/lua/main.lua")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = activity.findViewById(R.id.mWheel_set_mode);
        int itemHeight = ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(0).getHeight();

        // a slow drag up by a little less than two rows, then the finger lifts
        drag(wheel, itemHeight * 2 - itemHeight / 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_2).getVisibility());
    }

    private static void drag(View view, int distance) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2F;
        float y = view.getHeight() - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 200, MotionEvent.ACTION_MOVE, x,
                    y - distance * i / (float) steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + (steps + 5) * 200, MotionEvent.ACTION_UP, x,
                y - distance, 0));
    }
}
