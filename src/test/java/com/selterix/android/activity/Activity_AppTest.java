package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.selterix.android.ScreenTestSupport;
import com.selterix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** W5: look up an installed app's package name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class Activity_AppTest {

    @Test
    public void W5_tapCopiesThePackageName() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);

        // As the about-us page's app bridge opens it.
        final Activity_App activity = Robolectric.buildActivity(Activity_App.class,
                Activity_App.createIntent(app)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_app_list);
        ScreenTestSupport.idleUntil(new ScreenTestSupport.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null;
            }
        });
        int position = -1;
        for (int i = 0; i < activity.appList.size(); i++) {
            if ("com.example.game".equals(activity.appList.get(i).activityInfo.packageName)) {
                position = i;
            }
        }
        assertTrue(activity.appList.size() + " apps, not the game", position >= 0);

        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("com.example.game", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
