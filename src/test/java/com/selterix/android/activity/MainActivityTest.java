package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;
import com.selterix.android.fragment.FindScriptFragment;
import com.selterix.android.fragment.MoreFragment;
import com.selterix.android.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** M1: the main screen with its My, Find script and More tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class MainActivityTest {

    @Test
    public void M1_mainScreenShowsItsThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.idle();

        View bar = activity.findViewById(R.id.container);
        List<String> titles = ScreenTestSupport.texts(bar);
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.my2)));
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.find_script)));
        assertTrue(titles.toString(), titles.contains(activity.getString(R.string.more)));
        assertNotNull(shown(activity, MyFragment.class));

        ScreenTestSupport.clickText(bar, activity.getString(R.string.find_script));
        ScreenTestSupport.idle();
        assertNotNull(shown(activity, FindScriptFragment.class));

        ScreenTestSupport.clickText(bar, activity.getString(R.string.more));
        ScreenTestSupport.idle();
        MoreFragment more = shown(activity, MoreFragment.class);
        assertNotNull(more);
        // Nobody is logged in: the More tab's account card is the login entry.
        assertEquals(View.VISIBLE, more.getView().findViewById(R.id.more_ll_login).getVisibility());
    }

    /** The fragment of that class that is added and not hidden, or null. */
    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
