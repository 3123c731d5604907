package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.util.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A3: register a new account through the account server's register page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class ActivityMoreRegisterTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void A3_registeredAccountIsLoggedIn() throws Exception {
        // The login screen's register link opens the register page.
        ActivityMoreLogin login = Robolectric.buildActivity(ActivityMoreLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMoreLogin.class)).setup().get();
        login.findViewById(R.id.register_account).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityMoreRegister.class.getName(), next.getComponent().getClassName());
        ActivityMoreRegister register = Robolectric.buildActivity(ActivityMoreRegister.class, next).setup().get();
        WebView web = (WebView) register.findViewById(R.id.more_web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/reg/index?"));

        // The page registers the account (code, password) and leads to its reg-success address,
        // which the screen intercepts.
        String success = ScreenTestSupport.registerAccount(backend, "13900001111", "abc123");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, success);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return LoginUtils.isLoggedIn();
            }
        });
        assertTrue(backend.hasAccount("13900001111"));
    }
}
