/*
 * Click handler that smooth-scrolls MyFragment's pager to page 2, the third tab, whose label
 * tvShareScript is highlighted when that page is selected.
 */
package com.selterix.android.fragment;

import android.view.View;

class ShareTabClickListener implements View.OnClickListener {

    final MyFragment fragment;

    ShareTabClickListener(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(2, true); // 切换至共享
    }
}
