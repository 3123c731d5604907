package com.selterix.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.android.bean.SendCodeBean;
import com.selterix.android.rx.ResultCallback;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The login session: a login reply opens it, a forced logout ends it, VIP and trial are the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LoginSessionTest {

    private static final ResultCallback IGNORED = new ResultCallback() {
        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onCompleted() {
        }
    };

    /** A reply body read the way AccountApi reads it, with the request's own type token. */
    private static <T> T reply(String json, Type type) throws Throwable {
        Response raw = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/client-api/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
        return new TypedJsonConverter<T>(type).convertResponse(raw);
    }

    /** A login reply for a user with the given VIP status, handled as the login screen handles it. */
    private static void logIn(String vipStatus) throws Throwable {
        BaseData<LoginWXBean> login = reply("{\"ISOK\":true,\"isOk\":1,\"MSG\":\"\",\"data\":{\"token\":\"t0k3n\","
                        + "\"deviceKey\":\"A1B2C3D4\",\"tel\":\"13812345678\",\"vip_status\":\"" + vipStatus + "\",\"isTry\":false}}",
                new LoginAccountType(AccountApi.getInstance()).getType());
        new WxLoginAction(IGNORED).call(login);
    }

    @Test
    public void loginReplyIsSavedAndReadBackAsTheSession() throws Throwable {
        logIn("1");

        assertTrue(LoginUtils.isLoggedIn());
        assertEquals("t0k3n", LoginUtils.getToken());
        assertEquals("13812345678", AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class).getTel());
        assertEquals("A1B2C3D4", ConfigStore.getInstance().getString(ApiConstants.DEVICE_ID_KEY, ""));
        File systemInfo = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".systemInfo");
        assertEquals("t0k3n", new String(Files.readAllBytes(systemInfo.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void forcedLogoutCodeClearsTheSession() throws Throwable {
        logIn("1");
        AppInitializer.putBoolean("IS_TRIAL", true);
        BaseData<SendCodeBean> expired = reply("{\"ISOK\":false,\"isOk\":-2,\"MSG\":\"Your login has expired\"}",
                new SendCodeType(AccountApi.getInstance()).getType());

        new SendCodeResultAction(IGNORED).call(expired);

        assertFalse(LoginUtils.isLoggedIn());
        assertEquals("", LoginUtils.getToken());
        assertNull(AppInitializer.getObject("LOGIN_BEAN", LoginWXBean.class));
        assertFalse(AppInitializer.getBoolean("IS_TRIAL", true));
        assertTrue(AccountHelper.isShowing);
    }

    @Test
    public void vipAndTrialChecksRefuseAnUnpaidUser() throws Throwable {
        logIn("0");
        AppInitializer.putBoolean("IS_TRIAL", false);

        assertTrue(LoginUtils.isLoggedIn());
        assertFalse(LoginUtils.isVip());
        assertFalse(LoginUtils.isVipOrTrial());
    }
}
