/*
 * Opens the item selection popup below the clicked view, built from the service's items list with
 * a width of the screen width minus 40 dp and a 5 dp vertical offset under the anchor. A new popup
 * is created on every click.
 */
package com.selterix.android.test;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 点击后弹出指令列表
 */
class PopupClickListener implements View.OnClickListener {
    final CustomViewPager pager;
    final TextView label;
    final FloatingWindowService service;

    PopupClickListener(FloatingWindowService service, TextView label, CustomViewPager pager) {
        this.service = service;
        this.label = label;
        this.pager = pager;
    }

    public void onClick(View v) {
        int margin = this.service.dpToPx(40);
        ArrayList<ViewItemInfo> views = this.service.items;
        int width = this.service.screenWidth - margin;
        new ItemSelectPopupAdapter(this, this.service, views, width).showAsDropDown(v, 0, this.service.dpToPx(5));
    }
}
