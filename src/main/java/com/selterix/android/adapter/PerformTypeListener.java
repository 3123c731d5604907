package com.selterix.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.widget.FwTabControlView;
import com.selterix.android.widget.OnOptionSelectedListener;

/**
 * Perform-method tabs: the tab index is the PerformType of info.performType. Running once needs
 * no counter; running for a time or a number of times shows the counter row, bound to
 * info.performTime or info.count.
 */
class PerformTypeListener implements OnOptionSelectedListener {

    final FwViewPagerAdapter adapter;
    final ViewItemInfo info;
    final RelativeLayout numberLayout;
    final LinearLayout finishLayout;
    final FwTabControlView tcCounter;
    final TextView counterText;
    final ImageView incrBtn;
    final ImageView decrBtn;

    PerformTypeListener(FwViewPagerAdapter adapter, ViewItemInfo info, RelativeLayout numberLayout, LinearLayout finishLayout,
                        FwTabControlView tcCounter, TextView counterText, ImageView incrBtn, ImageView decrBtn) {
        this.adapter = adapter;
        this.info = info;
        this.numberLayout = numberLayout;
        this.finishLayout = finishLayout;
        this.tcCounter = tcCounter;
        this.counterText = counterText;
        this.incrBtn = incrBtn;
        this.decrBtn = decrBtn;
    }

    @Override
    public void onSelected(int index) {
        switch (index) {
            case 0:
                info.performType = ViewItemInfo.PerformType.perform_once;
                numberLayout.setVisibility(View.GONE);
                break;
            case 1:
                info.performType = ViewItemInfo.PerformType.perform_time;
                numberLayout.setVisibility(View.VISIBLE);
                tcCounter.setVisibility(View.VISIBLE);
                counterText.setText(info.performTime == null ? "3" : info.performTime);
                adapter.bindCounterButtons(counterText, incrBtn, decrBtn, ViewItemKind.PERFORM_TIME, info);
                break;
            case 2:
                info.performType = ViewItemInfo.PerformType.perform_count;
                numberLayout.setVisibility(View.VISIBLE);
                tcCounter.setVisibility(View.GONE);
                counterText.setText(info.count == null ? "5" : String.valueOf(info.count));
                adapter.bindCounterButtons(counterText, incrBtn, decrBtn, ViewItemKind.VIEW_COUNT, info);
                break;
            default:
                return;
        }
        // The wait after the step applies to every perform method.
        finishLayout.setVisibility(View.VISIBLE);
    }
}
