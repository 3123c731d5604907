package com.selterix.android.widget;

/**
 * Banners shown by BannerViewPager, and what a click on one does.
 */
public interface BannerDataSource {

    int getBannerCount();

    String getBannerUrl(int position);

    void onItemClick(int position);
}
