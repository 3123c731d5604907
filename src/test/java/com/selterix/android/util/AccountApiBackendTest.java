package com.selterix.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okrx.adapter.ObservableBody;
import com.selterix.android.ApiConstants;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.bean.BackupData;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.LoginWXBean;
import com.selterix.baselib.utils.ConfigStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** AccountApi against the backend stand-in: accounts and the cloud backup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiBackendTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    /** The code goes out through AccountApi; the rest is the register page's form, as filled in. */
    private void register(String accNum, String pwd) throws IOException {
        assertTrue(AccountApi.getInstance().sendCode("", "register", accNum).toBlocking().single().getISOK());
        String form = "accNum=" + accNum + "&code=" + backend.lastCode(accNum) + "&pwd=" + pwd + "&confirmPwd=" + pwd;
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getUrl() + "/reg/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        assertTrue(backend.hasAccount(accNum));
    }

    private BaseData<LoginWXBean> logIn(String accNum, String pwd) {
        return AccountApi.getInstance().login(accNum, pwd, null, null, true, null, false).toBlocking().single();
    }

    @Test
    public void A3_registerThenLogIn() throws IOException {
        register("13800000001", "secret123");

        BaseData<LoginWXBean> login = logIn("13800000001", "secret123");
        assertTrue(login.getISOK());
        BaseData<LoginWXBean> user = AccountApi.getInstance().getUserInfo(login.getData().getToken()).toBlocking().single();
        assertEquals(1, user.getIsOk());
        assertEquals("13800000001", user.getData().getTel());
        assertEquals("0", user.getData().getVip_status());
    }

    @Test
    public void A1_wrongPasswordIsRefused() throws IOException {
        register("user@example.com", "secret123");

        BaseData<LoginWXBean> login = logIn("user@example.com", "secret124");
        assertFalse(login.getISOK());
        assertEquals(0, login.getIsOk());
        assertNull(login.getData());
    }

    @Test
    public void B1_backupUploadedThenListed() throws IOException {
        register("13800000002", "secret123");
        ConfigStore.getInstance().put(ApiConstants.TOKEN_KEY, logIn("13800000002", "secret123").getData().getToken());
        backend.setPaid("13800000002", true);
        File scripts = file("lua.zip", "scripts");
        File configs = file("config.zip", "configs");

        // the upload UploadBackupAction sends
        BaseData uploaded = OkGo.<BaseData>post("https://client-account.example/api/backup-local-data")
                .params("script_count", 3)
                .params("config_count", 1)
                .params("token", LoginUtils.getToken())
                .params("file_script", scripts)
                .params("file_config", configs)
                .converter(new TypedJsonConverter<>(BaseData.class))
                .adapt(new ObservableBody<BaseData>())
                .toBlocking().single();
        assertTrue(uploaded.getISOK());

        BaseData<BackupData> listed = AccountApi.getInstance().getBackupData().toBlocking().single();
        assertTrue(listed.getISOK());
        assertEquals("3", listed.getData().getScript_count());
        assertArrayEquals("scripts".getBytes(StandardCharsets.UTF_8), download(listed.getData().getScript_url()));
        assertArrayEquals("configs".getBytes(StandardCharsets.UTF_8), download(listed.getData().getConfig_url()));
    }

    private File file(String name, String content) throws IOException {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
