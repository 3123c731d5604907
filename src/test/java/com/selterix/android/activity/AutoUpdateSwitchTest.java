package com.selterix.android.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.baselib.utils.ConfigStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/** The auto-update switch: a tap slides it off, and the screen stores the new setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoUpdateSwitchTest {

    @After
    public void tearDown() {
        System.clearProperty("server.url");
    }

    @Test
    public void tappingTheSwitchTurnsAutoUpdateOff() {
        // the screen's update check goes to a closed port
        System.setProperty("server.url", "http://127.0.0.1:9");
        Application context = RuntimeEnvironment.getApplication();
        ConfigStore.getInstance().loadConfig(context, new File(context.getFilesDir(), "config").getPath());
        ActivityCheckUpdate activity = Robolectric.buildActivity(ActivityCheckUpdate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = activity.findViewById(R.id.switchButton);
        assertTrue(ConfigStore.getInstance().getBoolean("atuo_update_switch", true));

        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(ConfigStore.getInstance().getBoolean("atuo_update_switch", true));
    }
}
