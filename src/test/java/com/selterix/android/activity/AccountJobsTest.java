package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.wxapi.WXEntryActivity;
import com.selterix.stub.server.BackendServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A2, A4-A9: WeChat login, the account and security screen, password change and recovery, closing the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class AccountJobsTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @After
    public void runTheLastTap() {
        // Runs what the last tap left on the looper (ButterKnife takes taps again only then).
        ScreenTestSupport.idle();
    }

    @Test
    public void A2_logInWithWechatAndLinkTheAccount() throws Exception {
        ScreenTestSupport.registerAccount(backend, "13812341002", "abc123");
        final ActivityMoreLogin login = openLogin();

        // Without the WeChat app the SDK's call does not go out.
        login.findViewById(R.id.wx_login).performClick();
        ScreenTestSupport.idle();
        assertEquals(login.getString(R.string.noWeChart), ShadowToast.getTextOfLatestToast());

        // WeChat hands its authorisation code back; this WeChat user has no account yet.
        weChatReturns("wxuser2");
        final ShadowActivity shadowLogin = shadowOf(login);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                // the login screen's own start is still on record, so wait for the bind screen
                ShadowActivity.IntentForResult next = shadowLogin.peekNextStartedActivityForResult();
                return next != null && BindAccountActivity.class.getName().equals(next.intent.getComponent().getClassName());
            }
        });
        ShadowActivity.IntentForResult bindAsk = shadowLogin.getNextStartedActivityForResult();
        assertEquals(BindAccountActivity.class.getName(), bindAsk.intent.getComponent().getClassName());
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, bindAsk.intent).setup().get();
        bind.findViewById(R.id.ll_bindaccount).performClick();
        Intent choice = shadowOf(bind).getResultIntent();

        // Binding to an account wants its number and password on the login screen.
        shadowLogin.receiveResult(bindAsk.intent, shadowOf(bind).getResultCode(), choice);
        ScreenTestSupport.idle();
        assertEquals(login.getString(R.string.screens_login_bind_hint), ShadowToast.getTextOfLatestToast());

        login.phoneNum.setText("13812341002");
        login.password.setText("abc123");
        shadowLogin.receiveResult(bindAsk.intent, shadowOf(bind).getResultCode(), choice);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
        assertTrue(LoginUtils.isLoggedIn());
        assertEquals("wx_wxuser2", requests("/login").get(0).params.get("wxid"));
    }

    @Test
    public void A4_securityOverviewShowsBindingsAndBindsAnEmail() throws Exception {
        String token = logIn("13812341004");
        final ActivityMoreSecurite security = openSecurity();
        final TextView phone = (TextView) security.findViewById(R.id.tv_phonenumber);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "138****1004".contentEquals(phone.getText());
            }
        });
        assertEquals(security.getString(R.string.change), text(security, R.id.tv_phonenumber_bind));
        assertEquals(security.getString(R.string.binding), text(security, R.id.tv_email_bind));
        assertEquals(View.GONE, security.findViewById(R.id.tv_email_number).getVisibility());
        assertFalse(requests("/get-user-info").isEmpty());

        // No e-mail yet: its row opens the account server's bind page for an e-mail address.
        security.findViewById(R.id.ll_email).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        ActivityMoreRegister page = Robolectric.buildActivity(ActivityMoreRegister.class, next).setup().get();
        Uri url = Uri.parse(shadowOf((WebView) page.findViewById(R.id.more_web_view)).getLastLoadedUrl());
        assertEquals("/acc-num/bind", url.getPath());
        assertEquals(token, url.getQueryParameter("token"));
        assertEquals("email", url.getQueryParameter("accType"));

        // On that page: an address another account holds gets no code; a free one is bound with its code.
        String bind = backend.getUrl() + "/acc-num/";
        ScreenTestSupport.registerAccount(backend, "taken@example.com", "abc123");
        assertTrue(ScreenTestSupport.post(bind + "send-code", "token=" + token + "&accNum=taken%40example.com")
                .contains("already registered"));
        ScreenTestSupport.post(bind + "send-code", "token=" + token + "&accNum=me%40example.com");
        String done = ScreenTestSupport.post(bind + "confirm", "token=" + token + "&accNum=me%40example.com&code="
                + backend.lastCode("me@example.com"));
        Matcher link = Pattern.compile("href=\"([^\"]*acc-num/success[^\"]*)\"").matcher(done);
        assertTrue(done, link.find());
        WebView web = (WebView) page.findViewById(R.id.more_web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.getUrl() + link.group(1));
        assertEquals("me@example.com", AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class).getEmail());
    }

    @Test
    public void A5_bindThenUnbindWechat() throws Exception {
        logIn("13812341005");
        final ActivityMoreSecurite security = openSecurity();
        final TextView wxLabel = (TextView) security.findViewById(R.id.tv_wx_bind);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return !requests("/get-user-info").isEmpty()
                        && security.getString(R.string.binding).contentEquals(wxLabel.getText());
            }
        });

        // Without the WeChat app the SDK's call does not go out; WeChat's code then binds.
        security.findViewById(R.id.ll_wx).performClick();
        ScreenTestSupport.idle();
        assertEquals(security.getString(R.string.noWeChart), ShadowToast.getTextOfLatestToast());
        weChatReturns("wxuser5");
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return security.getString(R.string.remove).contentEquals(wxLabel.getText());
            }
        });
        assertEquals("ID：WeChat wxuser5", text(security, R.id.tv_wx_id));
        assertEquals("wxuser5", requests("/user-bind-wechat").get(0).params.get("code"));

        // Unbinding asks first (cancel keeps it), then sends the empty code.
        ScreenTestSupport.idle();
        security.findViewById(R.id.ll_wx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        ScreenTestSupport.idle();
        assertEquals(security.getString(R.string.remove), wxLabel.getText().toString());
        ScreenTestSupport.idle();
        security.findViewById(R.id.ll_wx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return security.getString(R.string.binding).contentEquals(wxLabel.getText());
            }
        });
        assertEquals("WeChat was unbound.", ShadowToast.getTextOfLatestToast());
        assertEquals("", requests("/user-bind-wechat").get(requests("/user-bind-wechat").size() - 1).params.get("code"));
    }

    @Test
    public void A6_changePassword() throws Exception {
        logIn("13812341006");
        ActivityMoreSecurite security = openSecurity();
        security.findViewById(R.id.ll_change_password).performClick();
        final ActivityMoreUpdatePassword change = Robolectric.buildActivity(ActivityMoreUpdatePassword.class,
                shadowOf(security).getNextStartedActivity()).setup().get();

        // A confirmation that differs is refused on the phone.
        change.nickName.setText("abc123");
        change.password.setText("newpwd789");
        change.confirmPassword.setText("newpwd788");
        change.btn_commit.performClick();
        ScreenTestSupport.idle();
        assertEquals(change.getString(R.string.updatePwdError), ShadowToast.getTextOfLatestToast());
        assertTrue(requests("/update-pwd").isEmpty());

        change.confirmPassword.setText("newpwd789");
        ScreenTestSupport.idle();
        change.btn_commit.performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return change.isFinishing();
            }
        });
        assertEquals("Your password was changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("newpwd789", requests("/update-pwd").get(0).params.get("newPwd"));
    }

    @Test
    public void A7_recoverAForgottenPasswordWithACode() throws Exception {
        String accNum = "user7@mail.example.com";
        ScreenTestSupport.registerAccount(backend, accNum, "abc123");
        ActivityMoreLogin login = openLogin();
        login.findViewById(R.id.forgot_pass).performClick();
        final ActivityMoreForgotPassword forgot = Robolectric.buildActivity(ActivityMoreForgotPassword.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        forgot.mEtPhoneNum.setText(accNum);
        forgot.mTvCode.performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return !requests("/send-code").isEmpty() && forgot.subscription != null;
            }
        });
        String code = backend.lastCode(accNum);

        // A wrong code is refused by the server and the screen stays.
        forgot.mEtCode.setText(code.equals("000000") ? "111111" : "000000");
        forgot.btn_next.performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.showedToast("The verification code is wrong.");
            }
        });
        assertEquals(null, shadowOf(forgot).peekNextStartedActivity());

        ScreenTestSupport.idle();
        forgot.mEtCode.setText(code);
        forgot.btn_next.performClick();
        final ShadowActivity shadowForgot = shadowOf(forgot);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowForgot.peekNextStartedActivity() != null;
            }
        });
        final ActivityMoreFindPassword find = Robolectric.buildActivity(ActivityMoreFindPassword.class,
                shadowForgot.getNextStartedActivity()).setup().get();
        find.mEtPassword.setText("newpwd777");
        find.mEtConfirmPassword.setText("newpwd777");
        find.mBtn_finish.performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return find.isFinishing() && forgot.isFinishing();
            }
        });
        assertEquals("Your password was reset, please log in.", ShadowToast.getTextOfLatestToast());
        assertEquals("newpwd777", requests("/forgot-pwd").get(0).params.get("pwd"));
    }

    @Test
    public void A8_googleAuthenticatorAfterThePassword() throws Exception {
        logIn("13812341008");
        ActivityMoreSecurite security = openSecurity();

        // An empty password is refused.
        typeGooglePassword(security, "");
        ScreenTestSupport.idle();
        assertEquals(security.getString(R.string.password_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(security).peekNextStartedActivity());

        // A wrong password is refused by the server; the account's own opens the next screen.
        typeGooglePassword(security, "wrong1");
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return "Wrong account or password.".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        assertEquals(null, shadowOf(security).peekNextStartedActivity());
        typeGooglePassword(security, "abc123");
        final ShadowActivity shadowSecurity = shadowOf(security);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return shadowSecurity.peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowSecurity.getNextStartedActivity();
        ActivityMoreGoogleIdentification google = Robolectric.buildActivity(ActivityMoreGoogleIdentification.class,
                next).setup().get();
        assertTrue(ScreenTestSupport.texts(google.getWindow().getDecorView())
                .contains(google.getString(R.string.screens_google_title)));
    }

    /** The Google row, the notice's confirm, then the password typed and confirmed. */
    private static void typeGooglePassword(ActivityMoreSecurite security, String typed) {
        ScreenTestSupport.idle();
        security.findViewById(R.id.ll_google).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        ScreenTestSupport.idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input)).setText(typed);
        password.findViewById(R.id.confirm_btn).performClick();
    }

    // ---------------------------------------------------------------- helpers of these tests

    @Test
    public void A9_closeTheAccountWithItsPassword() throws Exception {
        logIn("13812341009");
        final ActivityMoreSecurite security = openSecurity();
        security.findViewById(R.id.rl_close_account).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        // An empty password is not sent.
        ScreenTestSupport.clickText(dialog, security.getString(R.string.confirm));
        final String empty = security.getString(R.string.please_enter_password);
        ScreenTestSupport.idleUntil(() -> empty.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests("/reset-acc").isEmpty());

        ((EditText) dialog.findViewById(R.id.input)).setText("abc123");
        ScreenTestSupport.clickText(dialog, security.getString(R.string.confirm));
        ScreenTestSupport.idleUntil(() -> security.isFinishing());
        assertFalse(backend.hasAccount("13812341009"));
        assertFalse(LoginUtils.isLoggedIn());
    }

    /** Registers the account on the stand-in and keeps its session as a login does; returns the token. */
    private String logIn(String accNum) throws Exception {
        return ScreenTestSupport.logIn(backend, accNum, "abc123");
    }

    /** From the app's start: More tab → the login entry of the account card. */
    private static ActivityMoreLogin openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.openMoreTab(main).getView().findViewById(R.id.more_ll_login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityMoreLogin login = Robolectric.buildActivity(ActivityMoreLogin.class, next).setup().get();
        ScreenTestSupport.idle();
        return login;
    }

    /** From the app's start: More tab → account and security. */
    private static ActivityMoreSecurite openSecurity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.openMoreTab(main).getView().findViewById(R.id.more_rl_account).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMoreSecurite.class.getName(), next.getComponent().getClassName());
        ActivityMoreSecurite security = Robolectric.buildActivity(ActivityMoreSecurite.class, next).setup().get();
        ScreenTestSupport.idle();
        return security;
    }


    /** WeChat answers the app's authorisation request with this code. */
    private static void weChatReturns(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        ScreenTestSupport.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<BackendServer.Received> requests(String pathEnd) {
        List<BackendServer.Received> out = new ArrayList<>();
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }
}
