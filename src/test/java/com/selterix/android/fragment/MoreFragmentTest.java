package com.selterix.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.activity.ActivityMoreLogin;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.AppInitializer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** MO1: the More tab's account card, from the login entry to the VIP state the server reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class MoreFragmentTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void MO1_loggedOutCardOpensTheLoginScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MoreFragment more = ScreenTestSupport.openMoreTab(main.get());

        more.getView().findViewById(R.id.more_ll_login).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivityMoreLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void MO1_accountCardShowsTheServersVipState() throws Exception {
        String accNum = "13812345678";
        ScreenTestSupport.logIn(backend, accNum, "abc123");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MoreFragment more = ScreenTestSupport.openMoreTab(main.get());
        final TextView date = (TextView) more.getView().findViewById(R.id.more_tv_date);
        final String notVip = more.getString(R.string.screens_more_not_vip);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                // The server's first answer is in (not only the stored account), so it can't come after the next.
                LoginWXBean stored = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);
                return notVip.contentEquals(date.getText()) && stored.getVip_status() != null;
            }
        });
        assertEquals(accNum, ((TextView) more.getView().findViewById(R.id.more_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, more.getView().findViewById(R.id.more_ll_login_success).getVisibility());

        // Paid on the server: the next showing of the tab asks again and shows the VIP end.
        backend.setPaid(accNum, true);
        main.pause().resume();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return date.getText().toString().startsWith("VIP until");
            }
        });
        assertTrue(LoginUtils.isVip());
    }

}
