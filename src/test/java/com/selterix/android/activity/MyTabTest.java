package com.selterix.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.StartApp;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.ConfigStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** T1-T6 and C1: the My tab's title bar, its '+' menu and its cloud page, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class MyTabTest {

    @Rule
    public StartApp.StandIns standIns = new StartApp.StandIns();

    @Test
    public void T1_newScriptAndNewFolder() {
        MainActivity main = StartApp.toMainScreen();
        String folder = AppApplication.getInstance().scriptSuffix;

        plusMenu(main, R.id.text_script);
        typeAndConfirm("Daily run");
        assertTrue(new File(folder, "Daily run.lua").isFile());
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Script_Text_Show.class.getName(), editor.getComponent().getClassName());

        plusMenu(main, R.id.text_folder);
        typeAndConfirm("Tools");
        assertTrue(new File(folder, "Tools").isDirectory());
        assertEquals(main.getString(R.string.create_folder_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void T1_emptyNameIsRefused() {
        MainActivity main = StartApp.toMainScreen();
        plusMenu(main, R.id.text_script);
        typeAndConfirm("");
        toastShown(main.getString(R.string.file_name_can_not_empty));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void T2_importScriptFilesFromStorage() throws Exception {
        File onCard = new File(Environment.getExternalStorageDirectory(), "Download/farm.lua");
        onCard.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(onCard)) {
            out.write("sysLog('farm')".getBytes("UTF-8"));
        }
        MainActivity main = StartApp.toMainScreen();
        plusMenu(main, R.id.text_lead);
        Activity_Text_Lead lead = Robolectric.buildActivity(Activity_Text_Lead.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView files = (ListView) lead.findViewById(R.id.list_down);
        ScreenTestSupport.idleUntil(() -> files.getAdapter() != null && files.getAdapter().getCount() > 0);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((FilePathItem) files.getAdapter().getItem(i)).getPath().equals(onCard.getPath())) {
                shadowOf(files).performItemClick(i);
            }
        }
        lead.rightActionView.performClick();

        File imported = new File(AppApplication.getInstance().scriptSuffix, "farm.lua");
        ScreenTestSupport.idleUntil(imported::isFile);
        assertTrue(lead.isFinishing());
    }

    @Test
    public void T3_wifiTransferPageUploadsScriptsToTheLuaFolder() throws Exception {
        MainActivity main = StartApp.toMainScreen();
        // no Wi-Fi: the app's own message, no server
        setWifi(false);
        plusMenu(main, R.id.text_wifi_transmit);
        toastShown(main.getString(R.string.wifi_no));

        setWifi(true);
        plusMenu(main, R.id.text_wifi_transmit);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        try {
            assertTrue(fetch("http://127.0.0.1:8008/").contains("action=\"/upload\""));
            byte[] farm = "print('farm')\r\n".getBytes("UTF-8");
            byte[] fish = {0, (byte) 0xff, '\r', '\n', '-', '-', 7};
            assertEquals(200, upload(new String[] {"farm.lua", "fish.lua"}, farm, fish));
            File lua = new File(TouchFileUtils.getSelteRixDir("lua"));
            assertArrayEquals(farm, Files.readAllBytes(new File(lua, "farm.lua").toPath()));
            assertArrayEquals(fish, Files.readAllBytes(new File(lua, "fish.lua").toPath()));
            ScreenTestSupport.waitForRow(ScreenTestSupport.scriptList(main, "farm.lua"), "fish.lua");
            // a form sent with no file changes nothing and still answers
            int before = lua.list().length;
            assertEquals(200, upload(new String[] {""}, new byte[0]));
            assertEquals(before, lua.list().length);
        } finally {
            // closing the dialog stops the server
            shown.findViewById(R.id.iv).performClick();
            ScreenTestSupport.idle();
        }
        try {
            fetch("http://127.0.0.1:8008/");
            throw new AssertionError("still serving");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void T4_scanIconOpensTheScanner() {
        MainActivity main = StartApp.toMainScreen();
        main.findViewById(R.id.title_bar_tv_right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_ZXing.class.getName(), scan.intent.getComponent().getClassName());
    }

    @Test
    public void T5_inspectorButtonAsksForLoginThenVip() throws Exception {
        MainActivity main = StartApp.toMainScreen();
        main.findViewById(R.id.tv_guide_icon).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMoreLogin.class.getName(), login.getComponent().getClassName());

        logIn("inspect@mail.example.com");
        pause(1100); // the title bar takes one tap a second
        main.findViewById(R.id.tv_guide_icon).performClick();
        // an unpaid account stops at the VIP check
        toastShown(main.getString(R.string.only_vip));
    }

    @Test
    public void T6_downloadByShareCode() {
        MainActivity main = StartApp.toMainScreen();
        main.findViewById(R.id.title_bar_tv_right_download).performClick();
        ScreenTestSupport.idle();
        typeAndConfirm("123456");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
        String device = ConfigStore.getInstance().getString("getDeviceID", "");
        assertTrue(page.getStringExtra("url_key"),
                page.getStringExtra("url_key").contains("input-download?id=123456&device=" + device + "&"));
    }

    @Test
    public void T6_emptyCodeOnlyClosesTheDialog() {
        MainActivity main = StartApp.toMainScreen();
        main.findViewById(R.id.title_bar_tv_right_download).performClick();
        ScreenTestSupport.idle();
        typeAndConfirm("");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void C1_cloudPageListsMyScripts() throws Exception {
        MainActivity main = StartApp.toMainScreen();
        logIn("cloud@mail.example.com");
        standIns.backend.addCloudScript("cloud@mail.example.com", "1001");

        main.findViewById(R.id.tv_cloud_script).performClick();
        ScreenTestSupport.idle();
        final com.library.pulltorefresh.PullToRefreshLayout cloudPage = visiblePage(main);
        cloudPage.autoRefresh();
        ScreenTestSupport.idleUntil(() -> ScreenTestSupport.texts(cloudPage).contains("Daily check-in"));
        // the list's one page ends with a footer, which is no script: a tap on it opens nothing
        ListView list = (ListView) cloudPage.findViewById(R.id.lv_content);
        assertTrue(shadowOf(list).performItemClick(list.getCount() - 1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The shared page holds two pages; a load-more that fails on the network asks for page 2 again.
        ScreenTestSupport.registerAccount(standIns.backend, "sharer@mail.example.com", "abc123");
        for (int i = 0; i < 11; i++) {
            standIns.backend.share("sharer@mail.example.com", "1001", "cloud@mail.example.com");
        }
        main.findViewById(R.id.tv_share_script).performClick();
        ScreenTestSupport.idle();
        final com.library.pulltorefresh.PullToRefreshLayout sharedPage = visiblePage(main);
        final ListView shared = (ListView) sharedPage.findViewById(R.id.lv_content);
        sharedPage.autoRefresh();
        ScreenTestSupport.idleUntil(() -> shared.getCount() == 10);
        String backend = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:9");
        pullUp(sharedPage);
        ScreenTestSupport.idleUntil(() -> main.getString(R.string.network_can_not_used)
                .equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("server.url", backend);
        pullUp(sharedPage);
        ScreenTestSupport.idleUntil(() -> shared.getCount() == 12);   // 11 scripts and the end footer
    }

    /** Scrolls the page's list to its end and pulls up, as a user loads more. */
    private static void pullUp(com.library.pulltorefresh.PullToRefreshLayout page) {
        ListView list = (ListView) page.findViewById(R.id.lv_content);
        list.setSelection(list.getCount() - 1);
        ScreenTestSupport.idle();
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** Taps '+' in the title bar, then the menu item, and hands the menu's answer back to the tab. */
    private static void plusMenu(MainActivity main, int item) {
        pause(1100); // the title bar takes one tap a second
        main.findViewById(R.id.tv_my_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        MainTopRightDialog menu = Robolectric.buildActivity(MainTopRightDialog.class, request.intent).setup().get();
        menu.findViewById(item).performClick();
        assertTrue(menu.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(menu).getResultCode(), null);
        ScreenTestSupport.idle();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the toast as a user waits: the app's queued toasts show one after another, each
     * holding the queue for 1 s or 3 s of the phone's clock.
     */
    private static void toastShown(String text) {
        for (int seconds = 0; !text.equals(ShadowToast.getTextOfLatestToast()); seconds++) {
            if (seconds == 60) {
                throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pause(50);
        }
    }

    private static void typeAndConfirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(R.id.option_layout).performClick();
        ScreenTestSupport.idle();
    }

    private static void setWifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** Registers an account on the stand-in and logs in with it on the app's login screen. */
    private void logIn(String account) throws Exception {
        ScreenTestSupport.registerAccount(standIns.backend, account, "abc123");
        final ActivityMoreLogin login = Robolectric.buildActivity(ActivityMoreLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMoreLogin.class)).setup().get();
        login.phoneNum.setText(account);
        login.password.setText("abc123");
        login.findViewById(R.id.login).performClick();
        ScreenTestSupport.idleUntil(login::isFinishing);
        assertTrue(LoginUtils.isLoggedIn());
    }

    private static com.library.pulltorefresh.PullToRefreshLayout visiblePage(MainActivity main) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager);
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        assertNotNull(page.getView());
        return (com.library.pulltorefresh.PullToRefreshLayout) page.getView().findViewById(R.id.refresh_layout);
    }

    /** Posts the page's upload form as a browser does, one part per file; returns the status. */
    private static int upload(String[] names, byte[]... contents) throws Exception {
        String boundary = "----form" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8008/upload").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            for (int i = 0; i < names.length; i++) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + names[i]
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(contents[i]);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return c.getResponseCode();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(3000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
