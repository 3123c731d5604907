/*
 * Shows a script store of three tabbed lists. Each list is a ScriptListFragment whose "key"
 * argument picks hot, recommend or new. A pager built from this activity supplies the fragments,
 * and the tab layout follows that pager. A search button opens ScriptSearchActivity only when the
 * network is available.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.fragment.ScriptListFragment;
import com.selterix.android.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScriptStoresActivity extends Activity_Base  {



    /**
     * Values passed to ScriptListFragment under the "key" argument.
     */
    public final static String TYPE_NEW = "new";
    public final static String TYPE_HOT = "hot";
    public final static String TYPE_RECOMMEND = "recommend";


    @Bind(R.id.tab_layout)
    TabLayout tab_title;
    @Bind(R.id.pager)
    ViewPager pager;
    List<String> tabTitles;
    ArrayList<Fragment> fragments;

    private void setupTabs() {
        // Tab titles come from a resource array, while the fragments are added in the order hot,
        // recommend, new. The titles must be listed in the same order.
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.tab_scriptrecomment_title));
        tab_title.setTabMode(TabLayout.MODE_FIXED);
        fragments = new ArrayList<>();
        ScriptListFragment scriptListFragment1 = new ScriptListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("key", TYPE_HOT);
        scriptListFragment1.setArguments(bundle1);
        fragments.add(scriptListFragment1);
        ScriptListFragment scriptListFragment2 = new ScriptListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("key", TYPE_RECOMMEND);
        scriptListFragment2.setArguments(bundle2);
        fragments.add(scriptListFragment2);
        ScriptListFragment scriptListFragment3 = new ScriptListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("key", TYPE_NEW);
        scriptListFragment3.setArguments(bundle3);
        fragments.add(scriptListFragment3);
        // With three pages and a limit of 3, all three fragments stay alive while the user
        // switches tabs.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new ScriptStoresPagerAdapter(this,getSupportFragmentManager()));
        // Runs after setAdapter, since setupWithViewPager builds the tabs from the pager's
        // adapter.
        tab_title.setupWithViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_stores);
        ButterKnife.bind(this);
        setupTabs();
    }


    @OnClick({R.id.ll_search, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search://搜索
                // Offline, a toast is shown and the search screen is not opened.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.tip_https_connected_error);
                    return;
                }
                startActivity(new Intent(this, ScriptSearchActivity.class));
                break;
            case R.id.rl_back://返回
                finish();
                break;
        }
    }
}
