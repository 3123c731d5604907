/*
 * Click handler that smooth-scrolls MyFragment's pager to page index 1, which
 * TabPageChangeListener styles as the second tab.
 */
package com.selterix.android.fragment;

import android.view.View;

class CloudTabClickListener implements View.OnClickListener {

    final MyFragment fragment;

    CloudTabClickListener(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1, true); // 切换至云控
    }
}
