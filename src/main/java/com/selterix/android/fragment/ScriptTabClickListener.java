/*
 * Click handler that smooth-scrolls MyFragment's pager to page 0, which TabPageChangeListener
 * styles as the first tab.
 */
package com.selterix.android.fragment;

import android.view.View;

class ScriptTabClickListener implements View.OnClickListener {

    final MyFragment fragment;

    ScriptTabClickListener(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0, true); // 切换至脚本
    }
}
