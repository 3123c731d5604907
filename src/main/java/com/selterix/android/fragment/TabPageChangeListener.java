/*
 * Pager listener that keeps MyFragment's tab strip in step with the pager. While a page scrolls,
 * it slides the cursor underline. When a page is selected, it highlights that tab's label and
 * moves the cursor to that tab's slot. Each slot is screenWidth divided by the number of
 * fragments.
 */
package com.selterix.android.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyFragment fragment;

    TabPageChangeListener(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of zero means the page is at rest, and returning keeps the cursor where
        // onPageSelected put it.
        if (positionOffsetPixels == 0) {
            return;
        }
        // 页面移动时通过平移动画来滑动下划线
        int fragCount = fragment.fragments.length;
        // All divisions here are integer divisions. With screenWidth 1080 and three fragments,
        // each slot is 360 px; on page 1 with a 540 px offset, the cursor sits at 180 + 360 = 540.
        switch (position) {
            // The default label covers position 0 and every index other than 1 or 2, so all of
            // them measure the cursor from the first slot.
            default: // 第一个选项卡
                fragment.cursor.setTranslationX((positionOffsetPixels / fragCount));
                break;
            case 1: // 第二个选项卡
                fragment.cursor.setTranslationX((positionOffsetPixels / fragCount)
                                + (fragment.screenWidth / fragCount));
                break;
            case 2: // 第三个选项卡
                fragment.cursor.setTranslationX((positionOffsetPixels / fragCount)
                                + (fragment.screenWidth / fragCount) * 2);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 根据当前页的选中状态更新选项卡的颜色
        switch (position) {
            case 0: // 第一个选项卡
                // The selected tab's label gets the highlight colour and the other two labels the
                // plain colour, so exactly one tab is highlighted.
                fragment.script.setTextColor(Color.rgb(0, 168, 233));
                fragment.tvCloudScript.setTextColor(Color.rgb(38, 38, 38));
                fragment.tvShareScript.setTextColor(Color.rgb(38, 38, 38));
                fragment.cursor.setTranslationX(0);
                break;
            case 1: // 第二个选项卡
                fragment.script.setTextColor(Color.rgb(38, 38, 38));
                fragment.tvShareScript.setTextColor(Color.rgb(38, 38, 38));
                fragment.tvCloudScript.setTextColor(Color.rgb(0, 168, 233));
                // Selection snaps the cursor to the start of the chosen slot; for example, page 1
                // with a 1080 px width and three fragments gives 360.
                fragment.cursor.setTranslationX((fragment.screenWidth / fragment.fragments.length));
                break;
            case 2: // 第三个选项卡
                fragment.script.setTextColor(Color.rgb(38, 38, 38));
                fragment.tvCloudScript.setTextColor(Color.rgb(38, 38, 38));
                fragment.tvShareScript.setTextColor(Color.rgb(0, 168, 233));
                fragment.cursor.setTranslationX((fragment.screenWidth / fragment.fragments.length) * 2);
                break;
        }
    }
}
