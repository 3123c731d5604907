package com.selterix.android.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the banner pager. With n banners the pager holds n + 2 pages, page 0 a copy of the last
 * banner and page n + 1 a copy of the first, so a selected copy is swapped for its real page.
 */
class BannerPagerHandler extends Handler {
    /** Sent by BannerAutoScrollTask. */
    static final int MSG_NEXT_PAGE = 1;
    /** Sent by the adapter 500 ms after a page is selected. */
    static final int MSG_PAGE_SELECTED = 2;

    final BannerViewPager pager;

    BannerPagerHandler(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (pager.dataSource == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.dataSource.getBannerCount();
        switch (msg.what) {
            case MSG_NEXT_PAGE:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case MSG_PAGE_SELECTED:
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(count, false);
                } else if (pager.getCurrentItem() == count + 1) {
                    pager.setCurrentItem(1, false);
                }
                break;
            default:
                break;
        }
    }
}
