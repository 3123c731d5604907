package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.util.AccountHelper;
import com.selterix.android.util.LoginUtils;
import com.selterix.stub.engine.EngineStandIn;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.stub.server.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** V1, V2: the session kept valid or ended by the server, and the warning overlay's ways to log in or buy VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class SessionJobsTest {
    private static final String USER = "13812345678";
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @After
    public void dismissOverlays() {
        AccountHelper.dismiss();
    }

    /** The warning overlays on the window manager, as the user sees them over every screen. */
    private static List<View> overlays() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> out = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.dialog_message) != null && v.findViewById(R.id.btn_ok) != null) {
                out.add(v);
            }
        }
        return out;
    }

    private static List<String> overlayTexts() {
        List<View> views = overlays();
        assertEquals(1, views.size());
        return ScreenTestSupport.texts(views.get(0));
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        c.getInputStream().close();
    }

    @Test
    public void V1_sessionCheckedOnResumeAndEndedWhenTheServerRevokesIt() throws Exception {
        ScreenTestSupport.logIn(backend, USER, "abc123");
        LoginWXBean session = AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return checks() > 0;
            }
        });
        // A valid session on its own device stays.
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith("/check-device")) {
                assertEquals(session.getDeviceKey(), r.headers.get("sysid"));
            }
        }
        ScreenTestSupport.idle();
        assertTrue(LoginUtils.isLoggedIn());
        assertTrue(overlays().isEmpty());

        // The password is reset elsewhere, which ends every session on the server.
        post("/client-api/send-code", "accNum=" + USER + "&scenes=forgot");
        post("/client-api/forgot-pwd", "accNum=" + USER + "&code=" + backend.lastCode(USER) + "&pwd=xyz789&confirmPwd=xyz789");

        // Back in the app, the resumed tab asks again and the session ends with the server's -3 warning.
        final int before = checks();
        main.pause().resume();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return checks() > before && !LoginUtils.isLoggedIn();
            }
        });
        assertEquals("", LoginUtils.getToken());
        assertTrue(overlayTexts().toString(), overlayTexts().contains(main.get().getString(R.string.same_user_login_tip)));
    }

    private int checks() {
        int n = 0;
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith("/check-device")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void V2_warningOverlaySendsTheUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(main.findViewById(R.id.container), main.getString(R.string.more));
        ScreenTestSupport.idle();
        Application app = RuntimeEnvironment.getApplication();

        // Nobody is logged in: the account row shows the overlay; cancel closes it and opens nothing.
        ScreenTestSupport.clickText(main.findViewById(R.id.more_rl_account), main.getString(R.string.screens_more_account));
        List<String> texts = overlayTexts();
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.contact_you_swap_account_to_use_this_func)));
        ScreenTestSupport.clickText(overlays().get(0), main.getString(R.string.skre_cancel));
        assertTrue(overlays().isEmpty());
        assertFalse(AccountHelper.isShowing);
        shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Again, and 'Log in' opens the login screen.
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(main.findViewById(R.id.more_rl_account), main.getString(R.string.screens_more_account));
        ScreenTestSupport.clickText(overlays().get(0), main.getString(R.string.js_login_btn_login));
        assertTrue(overlays().isEmpty());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMoreLogin.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void V2_warningOverlaySendsTheUnpaidUserToBuyVip() throws Exception {
        // A phone with its storage mounted, a plain script, an unpaid account logged in, the engine up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScreenTestSupport.writeScript("hello.lua", "print('hi')");
        ScreenTestSupport.logIn(backend, USER, "abc123");
        EngineStandIn engine = new EngineStandIn();
        try {
            engine.start();
        } catch (java.net.BindException alreadyUp) {
            // An engine stand-in already listens on the engine's ports: the app connects to that one.
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = ScreenTestSupport.scriptList(main, "hello.lua");
            // Select the script, then start it from its row menu: neither VIP nor on trial.
            ScreenTestSupport.rowOf(list, "hello.lua").performClick();
            ScreenTestSupport.idle();
            ScreenTestSupport.tapMenuItem(list, "hello.lua", main.getString(R.string.text_start_script));
            List<String> texts = overlayTexts();
            assertTrue(texts.toString(), texts.contains(main.getString(R.string.invalid_trial_prompt)));

            ScreenTestSupport.clickText(overlays().get(0), main.getString(R.string.g_hg_i_know));
            assertTrue(overlays().isEmpty());
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url_key"), page.getStringExtra("url_key").contains("buy-vip?token=" + LoginUtils.getToken()));
            assertEquals(EngineStandIn.IDLE, engine.getState());
        } finally {
            engine.stop();
        }
    }
}
