package com.selterix.android.widget;

import java.util.TimerTask;

/**
 * Timer tick of the banner: asks the pager's handler, on the main thread, to show the next page.
 */
class BannerAutoScrollTask extends TimerTask {
    final BannerViewPager pager;

    BannerAutoScrollTask(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.handler.sendEmptyMessage(BannerPagerHandler.MSG_NEXT_PAGE);
    }
}
