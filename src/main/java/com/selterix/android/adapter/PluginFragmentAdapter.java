/*
 * FragmentPagerAdapter over a caller-supplied fragment list, one page per fragment in list order.
 */
package com.selterix.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PluginFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The constructor replaces this empty list with its argument. If that argument is null,
     * getCount returns 0, so getItem is not reached.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public PluginFragmentAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.fragments = data;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments != null ? this.fragments.size() : 0;
    }
}
