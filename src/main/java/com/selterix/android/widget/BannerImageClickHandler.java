package com.selterix.android.widget;

import android.view.View;

/**
 * Click on a banner image: the data source handles the banner at its real position.
 */
class BannerImageClickHandler implements View.OnClickListener {
    final BannerViewPagerAdapter adapter;
    final int position;

    BannerImageClickHandler(BannerViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.pager.dataSource.onItemClick(position);
    }
}
