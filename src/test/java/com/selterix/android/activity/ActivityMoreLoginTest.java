package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.selterix.android.ApiConstants;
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
import org.robolectric.shadows.ShadowToast;

/** A1: log in with a phone number or e-mail and its password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class ActivityMoreLoginTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void A1_emptyAccountIsRefused() {
        ActivityMoreLogin login = open();
        login.phoneNum.setText("");
        login.password.setText("abc123");
        login.findViewById(R.id.login).performClick();
        ScreenTestSupport.idle();

        assertEquals(login.getString(R.string.screens_login_enter_account), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isLoggedIn());
        assertTrue(backend.received().isEmpty());
    }

    @Test
    public void A1_logInWithPassword() throws Exception {
        ScreenTestSupport.registerAccount(backend, "user@mail.example.com", "abc123");

        final ActivityMoreLogin login = open();
        login.phoneNum.setText("user@mail.example.com");
        // A wrong password: the server's refusal is shown and the screen stays.
        login.password.setText("abc124");
        login.findViewById(R.id.login).performClick();
        ScreenTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLoggedIn());

        login.password.setText("abc123");
        login.findViewById(R.id.login).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });

        assertTrue(LoginUtils.isLoggedIn());
        // The account is remembered for the next login.
        assertEquals("user@mail.example.com", RuntimeEnvironment.getApplication()
                .getSharedPreferences(ApiConstants.USER_LOGIN_INFO_KEY, Context.MODE_PRIVATE)
                .getString(ApiConstants.USER_PHONE_PREF_KEY, ""));
    }

    private static ActivityMoreLogin open() {
        ActivityMoreLogin login = Robolectric.buildActivity(ActivityMoreLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMoreLogin.class)).setup().get();
        ScreenTestSupport.idle();
        return login;
    }
}
