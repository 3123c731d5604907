/*
 * Feeds ScriptStoresActivity's pages to a view pager. The page count, each fragment and each tab
 * title are read from the activity's fragments and tabTitles lists at call time.
 */
package com.selterix.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ScriptStoresPagerAdapter extends FragmentPagerAdapter {
	final ScriptStoresActivity activity;

	ScriptStoresPagerAdapter(ScriptStoresActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	@Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs an entry for every position below the fragment count, or this lookup
        // throws.
        return activity.tabTitles.get(position);
    }
}
