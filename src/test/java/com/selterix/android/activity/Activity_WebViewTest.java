package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebViewClient;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.fragment.MoreFragment;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** W1-W3: the in-app browser, its link routing and app bridge, script authorisation links and the about pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FileManagementActivityTest.MountedApp.class)
public class Activity_WebViewTest {
    /** A store script's header line: id 7, version 7001, with its trial section. */
    private static final String GAME_TSP = "{\"scriptInfo\":{\"id\":7,\"verId\":\"7001\",\"name\":\"Game\","
            + "\"version\":\"1.0\",\"author\":\"me\",\"trys\":{\"info\":\"1 day\"}}}\nbody";
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void W1_browserRoutesTheLinksOfAPage() throws Exception {
        Activity_WebView web = openFromMoreTab(R.id.more_rl_customer_service);
        assertTrue(ScreenTestSupport.texts(web.titleBar).contains(web.getString(R.string.service)));
        assertEquals(ApiConstants.WIKI_URL, shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // A page link stays in the browser.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "http://wiki.vendor.example/faq.html"));
        assertEquals("http://wiki.vendor.example/faq.html", shadowOf(web.webView).getLastLoadedUrl());
        // So does a mail link.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:help@vendor.example"));
        assertEquals("mailto:help@vendor.example", shadowOf(web.webView).getLastLoadedUrl());
        // A WeChat payment link goes to the WeChat app.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "weixin://wap/pay?prepayid=1"));
        Intent wechat = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), wechat.getData());
        // The page's close link closes it.
        client.shouldOverrideUrlLoading(web.webView, "tsp://close-page");
        assertTrue(web.isFinishing());

        // A store link downloads its script unless <id>.tsp is on the phone; 1001.tsp is not script 100.
        File installed = new File(TouchFileUtils.getSelteRixDir("lua"), "1001.tsp");
        installed.getParentFile().mkdirs();
        assertTrue(installed.createNewFile());
        String url = "https://store.vendor.example/files/scripts/100.tsp";
        String code = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "tsp://download/tsp/100/" + code));
        assertEquals(url, shadowOf(web).getNextStartedActivity().getStringExtra("script_download"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "tsp://download/tsp/1001/" + code));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void W2_authoriseALocalScriptFromAQrPage() throws Exception {
        logIn("13812340015");
        writeLocalScript("game.tsp", GAME_TSP);
        Activity_WebView web = openQrAuthorisationPage();

        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "tsp://auth/tsp/7/nonce42");
        ScreenTestSupport.idle();
        BackendServer.Received asked = null;
        for (BackendServer.Received r : backend.received()) {
            if (r.path.endsWith("/ad-auth")) {
                asked = r;
            }
        }
        assertNotNull("the server was not asked", asked);
        assertTrue(asked.body, asked.body.contains("nonce42"));
        // The stand-in refuses the licence: nothing is bound, the user is told and the page closes.
        assertEquals(web.getString(R.string.toast_servererror), ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void W2_aLinkForAScriptNotOnThePhoneIsRefused() throws Exception {
        logIn("13812340016");
        writeLocalScript("game.tsp", GAME_TSP);
        Activity_WebView web = openQrAuthorisationPage();

        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "tsp://auth/tsp/99/nonce42");
        ScreenTestSupport.idle();
        assertEquals(web.getString(R.string.webview_connotfindscript), ShadowToast.getTextOfLatestToast());
        for (BackendServer.Received r : backend.received()) {
            assertFalse(r.path, r.path.endsWith("/ad-auth"));
        }
    }

    @Test
    public void W3_aboutScreenAndTheAboutUsBridge() {
        // The agreement link of the More tab opens the About screen with the version and its pages.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreFragment more = ScreenTestSupport.openMoreTab(main);
        more.getView().findViewById(R.id.more_fragment_tv_agreement).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("v3.3.1", about.tvAppVersion.getText().toString());
        about.findViewById(R.id.llMemberAgreement).performClick();
        Activity_WebView eula = Robolectric.buildActivity(Activity_WebView.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertTrue(ScreenTestSupport.texts(eula.titleBar).contains(eula.getString(R.string.title_terms)));
        assertEquals(ApiConstants.EULA_URL, shadowOf(eula.webView).getLastLoadedUrl());

        // The about-us page gets the app's versions and the bridge to the app's own screens.
        more.getView().findViewById(R.id.more_rl_about_us).performClick();
        Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(ApiConstants.ABOUT_US_URL + "ts-version=3.3.1&lua-version=5.2.3&show=1",
                shadowOf(page.webView).getLastLoadedUrl());
        JsNavigationBridge bridge = (JsNavigationBridge) shadowOf(page.webView).getJavascriptInterface("Android");
        bridge.navigate(2);
        assertEquals(Activity_EquipmentInfo.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.navigate(1);
        assertEquals(Activity_App.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.navigateWithUrl(4, "https://www.example.com/");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.example.com/"), browser.getData());
        // The user's own page of the portal needs a login first.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "https://portal.vendor.example/user_list.html?token=");
        assertEquals(ActivityMoreLogin.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- the way a user goes

    /** Main screen → More tab → the row → the in-app browser it opens. */
    private static Activity_WebView openFromMoreTab(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.openMoreTab(main).getView().findViewById(rowId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_WebView.class, next).setup().get();
    }

    /** The authorisation page a scanned vendor QR code opens. */
    private static Activity_WebView openQrAuthorisationPage() {
        Activity_WebView web = Robolectric.buildActivity(Activity_WebView.class, Activity_WebView.createIntent(
                RuntimeEnvironment.getApplication(), ApiConstants.DEV_QRCODE_AUTH_URL + "&code=1")).setup().get();
        assertTrue(ScreenTestSupport.texts(web.titleBar).contains(web.getString(R.string.title_authorization)));
        return web;
    }


    /** Registers the account on the stand-in and keeps its session as a login does. */
    private void logIn(String accNum) throws Exception {
        ScreenTestSupport.logIn(backend, accNum, "abc123");
    }

    /** A script in the folder the app keeps its scripts in (App_File_Path). */
    private static void writeLocalScript(String name, String text) throws Exception {
        File dir = new File(ConfigStore.getInstance().getString("App_File_Path", "", new boolean[0]));
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}
