package com.selterix.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** SH1: the list of the scripts the user shares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class SharingMyScriptActivityTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void SH1_listsTheScriptsIShare() throws Exception {
        Uri owner = Uri.parse(ScreenTestSupport.registerAccount(backend, "13800000001", "abc123"));
        ScreenTestSupport.registerAccount(backend, "13800000002", "abc123");
        backend.share("13800000001", "1001", "13800000002");
        LoginWXBean session = new LoginWXBean();
        session.setToken(owner.getQueryParameter("token"));
        session.setDeviceKey(owner.getQueryParameter("deviceKey"));
        LoginUtils.saveLoginData(session);

        final SharingMyScriptActivity activity = Robolectric.buildActivity(SharingMyScriptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharingMyScriptActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        // The row shows the script and who it is shared with.
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(0, null, list)).containsAll(
                java.util.Arrays.asList("Daily check-in", "13800000002")));
    }
}
