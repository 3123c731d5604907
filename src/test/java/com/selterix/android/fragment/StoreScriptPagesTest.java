package com.selterix.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.bean.ScriptsBean;
import com.selterix.android.util.LoginUtils;
import com.selterix.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** F6, F7: a script of the cloud list or a store list downloaded into the script folder, and its store page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class StoreScriptPagesTest {
    private static final String USER = "13812345678";
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();

    @Before
    public void logInWithACloudScript() throws Exception {
        ScreenTestSupport.logIn(backend, USER, "abc123");
        backend.addCloudScript(USER, "1001");
    }

    /** The main screen's My tab with its cloud page loaded from the stand-in. */
    private CloudShareScriptFragment openCloudList(final MainActivity activity) {
        ScreenTestSupport.idle();
        final CloudShareScriptFragment[] cloud = new CloudShareScriptFragment[1];
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof MyFragment) {
                        for (Fragment page : f.getChildFragmentManager().getFragments()) {
                            if (page instanceof CloudShareScriptFragment && ((CloudShareScriptFragment) page).isShareMe
                                    && ((CloudShareScriptFragment) page).adapter.getCount() > 0) {
                                cloud[0] = (CloudShareScriptFragment) page;
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
        activity.findViewById(R.id.tv_cloud_script).performClick();
        ScreenTestSupport.idle();
        return cloud[0];
    }

    private View row(CloudShareScriptFragment cloud) {
        ListView list = cloud.lvContent;
        return list.getAdapter().getView(0, null, list);
    }

    /** The word on a row's action button. */
    private static String word(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void F6_downloadAScriptFromTheCloudList() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final CloudShareScriptFragment cloud = openCloudList(activity);
        assertTrue(ScreenTestSupport.texts(row(cloud)).contains("Daily check-in"));
        final File script = new File(AppApplication.getInstance().getCore().getScriptDir(), "1001.tsp");
        assertEquals("Get", word(row(cloud), R.id.list_item_download_word));

        // Cancelling the confirmation downloads nothing.
        row(cloud).findViewById(R.id.list_item_download).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ScreenTestSupport.clickText(confirm.getWindow().getDecorView(), activity.getString(R.string.cancel));
        ScreenTestSupport.idle();
        assertFalse(confirm.isShowing());
        assertFalse(backend.received().toString().contains("script-download"));

        row(cloud).findViewById(R.id.list_item_download).performClick();
        ScreenTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.confirm));
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return script.isFile() && ShadowToast.showedToast(activity.getString(R.string.download_script_success));
            }
        });
        assertEquals("1.0.2", AppApplication.sharedValues.get("1001"));
        assertEquals("Run", word(row(cloud), R.id.list_item_download_word));
        AppApplication.sharedValues.put("1001", "1.0.1");
        assertEquals("Update", word(row(cloud), R.id.list_item_download_word));
        boolean asked = false;
        for (BackendServer.Received r : backend.received()) {
            asked |= r.path.endsWith("/script-download") && LoginUtils.getToken().equals(r.params.get("token"));
        }
        assertTrue(backend.received().toString(), asked);
    }

    @Test
    public void F6_downloadAScriptFromAStoreList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FindScriptFragment find = FindScriptFragmentTest.openFindTab(activity);
        FindScriptFragmentTest.awaitRefusedHotList(find);
        // The hot list's reply must pass the vendor's licence check, which the stand-in refuses: the row begins behind it.
        find.localAppAdapter.setScripts(Collections.singletonList(new Gson().fromJson("{\"id\":\"1001\",\"version\":\"1.0.2\",\"url\":\""
                + backend.getUrl() + "/client-api/script-download?id=1001\"}", ScriptsBean.class)));
        final ListView list = find.lvContent;
        assertEquals("Get", word(find.localAppAdapter.getView(0, null, list), R.id.tv_action_word));

        find.localAppAdapter.getView(0, null, list).findViewById(R.id.iv_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The version alone may come from a late list scan of the test before; the file is this download's.
        final File script = new File(AppApplication.getInstance().getCore().getScriptDir(), "1001.tsp");
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return script.isFile() && "1.0.2".equals(AppApplication.sharedValues.get("1001"));
            }
        });
        assertEquals("Run", word(find.localAppAdapter.getView(0, null, list), R.id.tv_action_word));
        AppApplication.sharedValues.put("1001", "1.0.1");
        assertEquals("Update", word(find.localAppAdapter.getView(0, null, list), R.id.tv_action_word));
    }

    @Test
    public void F7_aScriptOpensItsStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CloudShareScriptFragment cloud = openCloudList(activity);
        ListView list = cloud.lvContent;

        // Offline, a tap only says so.
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list.performItemClick(row(cloud), 0, 0);
        ScreenTestSupport.idle();
        assertEquals(activity.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        list.performItemClick(row(cloud), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
        Activity_WebView web = Robolectric.buildActivity(Activity_WebView.class, page).setup().get();
        ScreenTestSupport.idle();
        String loaded = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/preview?tsp=1001"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
