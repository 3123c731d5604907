/*
 * When the bound view is clicked, opens the floating window's start-app editor and passes an
 * AppPickCallback, which fills this listener's item info and label with the app that is picked.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.test.EditMode;
import com.selterix.android.test.FloatingWindowService;

class AppPickClickListener implements View.OnClickListener {
    final ViewItemInfo info;
    final TextView textView;
    final FwViewPagerAdapter adapter;

    AppPickClickListener(FwViewPagerAdapter adapter, ViewItemInfo info, TextView textView) {
        this.adapter = adapter;
        this.info = info;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Only a FloatingWindowService context can show the editor; with any other context the
        // click does nothing.
        if (adapter.context instanceof FloatingWindowService) {
            ((FloatingWindowService) adapter.context).showEditor(EditMode.START_APP, null, new AppPickCallback(this));
        }

    }
}
