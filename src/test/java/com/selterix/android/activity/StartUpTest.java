package com.selterix.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.StartApp;
import com.selterix.android.core.ResourceController;
import com.selterix.android.test.FloatingWindowService;
import com.selterix.android.util.ToastMessage;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.stub.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** S1-S5, M2, M3: the app's start, from the launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class StartUpTest {

    @Rule
    public StartApp.StandIns standIns = new StartApp.StandIns();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void S1_processStartsWithItsSettingsAndPaths() {
        // the process is up before any screen: the core's script folder is published, toasts arrive
        String luaPath = ConfigStore.getInstance().getString(ApiConstants.APP_FILE_PATH_KEY, "");
        assertEquals(ResourceController.getInstance().getLuaPath(), luaPath);
        assertTrue(new File(luaPath).isDirectory());
        EventBus.getDefault().post(new ToastMessage("posted from anywhere", 0));
        ScreenTestSupport.idle();
        assertEquals("posted from anywhere", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = AppApplication.class)
    public void S2_withoutStorageAccessTheGateAsksFirst() {
        Activity login = StartApp.launch().get();
        ScreenTestSupport.idle();

        List<String> shown = StartApp.screenTexts(login);
        assertTrue(shown.toString(), shown.contains(login.getString(R.string.os_permission_title)));
        assertTrue(shown.toString(), shown.contains(login.getString(R.string.exit)));
        assertFalse(shown.toString(), shown.contains(login.getString(R.string.label_agree)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void S3_privacyConsentComesBeforeTheStart() {
        Activity login = StartApp.launch().get();
        ScreenTestSupport.idle();
        assertTrue(StartApp.screenTexts(login).contains(login.getString(R.string.label_privacy_title)));
        assertNull(shadowOf(login).getNextStartedActivity());

        StartApp.acceptPrivacy();
        assertTrue(AppInitializer.getBoolean("ISPRIVACY", false));
        assertTrue(AppInitializer.getBoolean("ISPRIVACYMANAGEMENT", false));
        assertTrue(ConfigStore.getInstance().getBoolean("PRIVACY_RIGHTS_MANAGEMENT", false));
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void S3_disagreeingEndsTheStart() {
        Activity login = StartApp.launch().get();
        ScreenTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        ScreenTestSupport.idle();
        assertTrue(login.isFinishing());
        assertFalse(AppInitializer.getBoolean("ISPRIVACY", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void S4_startWorkHandsOffToTheMainScreen() {
        Activity login = StartApp.launch().get();
        StartApp.acceptPrivacy();

        assertTrue(new File(app().getFilesDir(), "lua").isDirectory());
        assertFalse(ConfigStore.getInstance().getString("getDeviceID", "").isEmpty());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), service.getComponent().getClassName());
        ScreenTestSupport.idleUntil(() -> received("/client_start/start.php") != null);
        assertTrue(login.isFinishing());

        MainActivity main = StartApp.toMainScreenFrom(shadowOf(login).getNextStartedActivity());
        List<String> shown = StartApp.screenTexts(main);
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.my2)));
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.find_script)));
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.more)));
    }

    @Test
    public void S5_downloadLinkImportsTheScript() throws Exception {
        // a store link names the file after its address, whose path may hold ".tsp" too: ...?name="<file>.tsp"
        String url = "https://store.vendor.example/files/scripts/1003.tsp?name=\"Demo.tsp\"";
        String code = Base64.encodeToString(url.getBytes("UTF-8"), Base64.NO_WRAP);
        assertFalse(code.contains("/"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tsp://download/tsp/1001/" + code));
        ResolveInfo handler = app().getPackageManager().resolveActivity(link, 0);
        link.setComponent(new ComponentName(app(), handler.activityInfo.name));

        Activity login = StartApp.launch(link).get();
        StartApp.acceptPrivacy();
        StartApp.toMainScreenFrom(shadowOf(login).getNextStartedActivity());

        File imported = new File(ResourceController.getInstance().getLuaPath(), "Demo.tsp");
        ScreenTestSupport.idleUntil(() -> app().getString(R.string.string_import_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/scripts/1003.tsp")),
                Files.readAllBytes(imported.toPath()));
    }

    @Test
    public void S5_deviceAuthorisationLinkOpensItsPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tsp://auth/device/D42"));
        link.setComponent(new ComponentName(app(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name));
        Activity login = StartApp.launch(link).get();
        StartApp.acceptPrivacy();
        MainActivity main = StartApp.toMainScreenFrom(shadowOf(login).getNextStartedActivity());

        // the app opens the id's page, which the stand-in refuses (authorisation is the vendor's)
        Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(ApiConstants.QR_AUTH_URL_PREFIX + "D42", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void S5_fileFromAnotherAppIsCopied() throws Exception {
        File sent = new File(Environment.getExternalStorageDirectory(), "sent.lua");
        File own = new File(app().getFilesDir(), "own.lua");
        for (File file : new File[] {sent, own}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write("sysLog('hi')".getBytes("UTF-8"));
            }
        }
        StartApp.launch();
        StartApp.acceptPrivacy();
        // a path into the app's own data is not copied out of it
        MainActivity main = StartApp.toMainScreenFrom(new Intent(Intent.ACTION_VIEW, Uri.fromFile(own), app(), MainActivity.class));
        // another app hands the file to the main screen
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(sent)));

        File copied = new File(ResourceController.getInstance().getLuaPath(), "sent.lua");
        ScreenTestSupport.idleUntil(copied::isFile);
        assertFalse(new File(ResourceController.getInstance().getLuaPath(), "own.lua").exists());
    }

    @Test
    public void M2_updateCheckStopsAtTheRefusedReply() {
        MainActivity main = StartApp.toMainScreen();
        ScreenTestSupport.idleUntil(() -> received("/api/auth") != null);
        assertEquals("encrypt=true", received("/api/auth").query);
        // the reply can't be decrypted with the vendor's keys: the app's own message, no update dialog
        ScreenTestSupport.idleUntil(() -> main.getString(R.string.auto_update_check_failed)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ConfigStore.getInstance().get("checkVersion", (String) null));
    }

    @Test
    public void M3_noticesShownOnTheMainScreen() {
        standIns.engine.stop();
        MainActivity main = StartApp.toMainScreen();
        List<String> shown = StartApp.screenTexts(main);
        // the engine doesn't answer: the non-cancelable notice with the app's version
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.current_version) + "3.3.1"));
        // the first start also shows the accessibility guide; its button marks it seen
        StartApp.clickShown(main, main.getString(R.string.label_open_settings));
        assertTrue(ConfigStore.getInstance().getBoolean("ACCESSIBILITY_GUIDE", false));
    }

    private BackendServer.Received received(String path) {
        for (BackendServer.Received r : standIns.backend.received()) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }
}
