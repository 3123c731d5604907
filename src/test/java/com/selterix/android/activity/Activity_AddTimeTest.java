package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.ScheduleStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** SC2: add a scheduled run of a script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class Activity_AddTimeTest {

    @Test
    public void SC2_addedRunTimeIsStored() {
        LoginWXBean session = new LoginWXBean();
        session.setToken("token-of-this-test");
        LoginUtils.saveLoginData(session);
        ScheduleStore.saveSchedules(new ArrayList<Bean_SetTimeInfo>());

        // As the '+' of the schedule list opens it.
        Activity_AddTime activity = Robolectric.buildActivity(Activity_AddTime.class,
                Activity_AddTime.newIntent(RuntimeEnvironment.getApplication(), "daily.lua", "/sdcard/SelteRix/lua/daily.lua"))
                .setup().get();
        activity.timepicker.setHour(7);
        activity.timepicker.setMinute(30);
        activity.titleBar.getRightBtn().performClick();
        ScreenTestSupport.idle();

        assertTrue(activity.isFinishing());
        List<Bean_SetTimeInfo> schedules = ScheduleStore.loadSchedules();
        assertEquals(1, schedules.size());
        assertEquals(7, schedules.get(0).getHour());
        assertEquals(30, schedules.get(0).getMinute());
        assertEquals("/sdcard/SelteRix/lua/daily.lua", schedules.get(0).getPath());
        assertTrue(schedules.get(0).isButtonstatus());
    }
}
