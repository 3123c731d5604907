package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.util.LoginUtils;
import com.selterix.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SH2: stop sharing a script, from the More tab's 'my shares'. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class SharingJobsTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void SH2_stopSharingAScript() throws Exception {
        Uri owner = Uri.parse(ScreenTestSupport.registerAccount(backend, "13833330001", "abc123"));
        ScreenTestSupport.registerAccount(backend, "13833330002", "abc123");
        ScreenTestSupport.registerAccount(backend, "13833330003", "abc123");
        backend.share("13833330001", "1001", "13833330002");
        backend.share("13833330001", "1001", "13833330003");
        LoginWXBean session = new LoginWXBean();
        session.setToken(owner.getQueryParameter("token"));
        session.setDeviceKey(owner.getQueryParameter("deviceKey"));
        LoginUtils.saveLoginData(session);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(main.findViewById(R.id.container), main.getString(R.string.more));
        ScreenTestSupport.idle();
        main.findViewById(R.id.more_rl_share).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final SharingMyScriptActivity screen = Robolectric.buildActivity(SharingMyScriptActivity.class, next).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.list_view);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });

        // The first row's icon, tapped twice, then confirm.
        View icon = list.getAdapter().getView(0, null, list).findViewById(R.id.list_item_folder_operation);
        icon.performClick();
        Dialog earlier = ShadowDialog.getLatestDialog();
        icon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "The script is no longer shared.".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("13833330003"));
        // The earlier dialog's confirm: the server has no such share any more, and the other row stays.
        earlier.findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "You have no such share.".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("13833330003"));

        // The server keeps only the other share: the title's refresh lists the same one row.
        final int listed = requests("/client-api/markets");
        ScreenTestSupport.clickText(screen.getWindow().getDecorView(), screen.getString(R.string.screens_refresh));
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return requests("/client-api/markets") > listed;
            }
        });
        ScreenTestSupport.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("13833330003"));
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
