package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** F3: the store scripts made for one installed app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class SeeAppScriptInfoActivityTest {
    @Rule
    public final ScreenTestSupport.Backend backend = new ScreenTestSupport.Backend();


    @Test
    public void F3_listsTheScriptsOfOneApp() {
        // As the Find tab's app icons open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAppScriptInfoActivity.class);
        intent.putExtra("appname", "Example Game");
        intent.putExtra("packagename", "com.example.game");
        final SeeAppScriptInfoActivity activity = Robolectric.buildActivity(SeeAppScriptInfoActivity.class, intent).setup().get();
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return activity.scripts.size() == 2;
            }
        });
        assertTrue(ScreenTestSupport.texts(activity.findViewById(R.id.base_title_bar)).contains("Example Game"));

        // A tap opens the script's store page.
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_key"), page.getStringExtra("url_key").endsWith("preview?tsp=1001"));
    }
}
