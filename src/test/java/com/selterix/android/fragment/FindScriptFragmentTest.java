package com.selterix.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.activity.LocalAppMatchingActivity;
import com.selterix.android.activity.MainActivity;
import com.selterix.android.activity.ScriptSearchActivity;
import com.selterix.android.activity.ScriptStoresActivity;
import com.selterix.android.activity.SeeAppScriptInfoActivity;
import com.selterix.stub.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** F1, F2, F4, F5: the Find script tab and the store screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class FindScriptFragmentTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    /** Installs a user app on the phone, as a user would before opening the tab. */
    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The Find script tab, opened from the main screen as the user opens it. */
    static FindScriptFragment openFindTab(MainActivity activity) {
        ScreenTestSupport.idle();
        ScreenTestSupport.clickText(activity.findViewById(R.id.container), activity.getString(R.string.find_script));
        ScreenTestSupport.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindScriptFragment && !f.isHidden()) {
                return (FindScriptFragment) f;
            }
        }
        throw new AssertionError("the Find script tab is not shown");
    }

    /** Waits until the page shows its error for the hot list that the stand-in refused. */
    static void awaitRefusedHotList(final FindScriptFragment find) {
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return find.refreshLayout.getStateView(3).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** The paths the stand-in received, with their queries. */
    List<String> received() {
        List<String> out = new ArrayList<>();
        for (BackendServer.Received r : backend.received()) {
            out.add(r.path + (r.query == null ? "" : "?" + r.query) + " " + r.body);
        }
        return out;
    }

    @Test
    public void F1_discoveryHomeAsksForBannersMatchesAndTheRefusedHotList() {
        install("com.example.game", "Example Game");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FindScriptFragment find = openFindTab(activity);

        // The hot list's reply must pass the vendor's licence check: the stand-in refuses it and the page shows its error.
        awaitRefusedHotList(find);
        assertTrue(ScreenTestSupport.texts(find.refreshLayout.getStateView(3)).contains("Loading failed, tap to retry"));
        String sent = received().toString();
        assertTrue(sent, sent.contains("/api/scroll-charts"));
        assertTrue(sent, sent.contains("\"method\":\"nativeApp\"") && sent.contains("Example Game#com.example.game"));
        assertTrue(sent, sent.contains("\"method\":\"scriptRank\""));

        // Tapping the error asks again.
        final int before = backend.received().size();
        find.refreshLayout.getStateView(3).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                List<String> all = received();
                return all.subList(before, all.size()).toString().contains("scriptRank");
            }
        });

        // Offline, the search box only says so.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        find.llSearch.performClick();
        ScreenTestSupport.idle();
        assertEquals(activity.getString(R.string.error_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void F2_allInstalledAppsWithScripts() {
        install("com.example.game", "Example Game");
        install("com.example.other", "Other App");
        // As the Find tab's matched-apps row opens it.
        LocalAppMatchingActivity screen = Robolectric.buildActivity(LocalAppMatchingActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_content);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        List<String> shown = ScreenTestSupport.texts(row);
        assertTrue(shown.toString(), shown.contains("Example Game") && shown.contains("2"));
        assertTrue(received().toString(), received().toString().contains("Other App#com.example.other"));

        // Offline, 'check' only says so; online it opens the app's scripts (F3).
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        row.findViewById(R.id.tv_check_info).performClick();
        ScreenTestSupport.idle();
        assertEquals(screen.getString(R.string.network_anomaly), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(network).setActiveNetworkInfo(online);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_check_info).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeeAppScriptInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.game", next.getStringExtra("packagename"));
    }

    @Test
    public void F4_searchSendsTheKeywordAndTheRefusedReplyShowsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindScriptFragment find = openFindTab(activity);
        find.llSearch.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScriptSearchActivity.class.getName(), opened.getComponent().getClassName());
        final ScriptSearchActivity search = Robolectric.buildActivity(ScriptSearchActivity.class, opened).setup().get();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return received().toString().contains("queryHotkey");
            }
        });

        // An empty keyword is refused on the phone.
        search.findViewById(R.id.rl_search).performClick();
        ScreenTestSupport.idle();
        assertEquals(search.getString(R.string.please_input_keyword), ShadowToast.getTextOfLatestToast());
        assertFalse(received().toString().contains("searchTsp"));

        // The search button takes one tap a second.
        Thread.sleep(1100);
        ((EditText) search.findViewById(R.id.edit_search)).setText("  check-in ");
        search.findViewById(R.id.rl_search).performClick();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return received().toString().contains("searchTsp");
            }
        });
        assertTrue(received().toString(), received().toString().contains("\"keyword\":\"check-in\""));
        // The reply must pass the vendor's licence check, which the stand-in's refusal cannot: no result rows, no hot keywords.
        ScreenTestSupport.idle();
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_content)).getAdapter().getCount() - 1);
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowlayout)).getChildCount());
    }

    @Test
    public void F5_storeByRankingAsksForEachTabAndShowsTheRefusal() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindScriptFragment find = openFindTab(activity);
        find.rlHotscript.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScriptStoresActivity.class.getName(), opened.getComponent().getClassName());
        final ScriptStoresActivity stores = Robolectric.buildActivity(ScriptStoresActivity.class, opened).setup().get();
        List<String> tabs = ScreenTestSupport.texts(stores.findViewById(R.id.tab_layout));
        assertTrue(tabs.toString(), tabs.contains("Hot") && tabs.contains("Recommended") && tabs.contains("New"));
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                String sent = received().toString();
                return sent.contains("\"rankType\":\"recommend\"") && sent.contains("\"rankType\":\"new\"")
                        && ScreenTestSupport.texts(stores.findViewById(R.id.pager)).contains("Loading failed, tap to retry");
            }
        });

        // Offline, the search button only says so.
        shadowOf(stores.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        stores.findViewById(R.id.ll_search).performClick();
        ScreenTestSupport.idle();
        assertEquals(stores.getString(R.string.tip_https_connected_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(stores).getNextStartedActivity());
    }
}
