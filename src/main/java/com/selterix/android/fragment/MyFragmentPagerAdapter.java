/*
 * Pager adapter that serves MyFragment's fragments array by index, with a fixed count of three.
 */
package com.selterix.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    final MyFragment fragment;

    MyFragmentPagerAdapter(final MyFragment fragment, final FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Because the count is fixed, fragments must hold at least three entries, or getItem
        // throws for index 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.fragments[position];
    }
}
