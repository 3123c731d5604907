/*
 * Pager adapter that builds one settings page per ViewItemInfo. START_APP items get an app-picker
 * page with a finish-time section. Every other type gets a page with perform-method, time-interval
 * and finish-time controls. Each control's listener receives that same ViewItemInfo, and the
 * counter listeners write values straight into it, so the list passed in is both source and store.
 * bindCounterButtons wires the tap, minus and plus handlers of one numeric field with a shared
 * floor.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.widget.FwTabControlView;

import java.util.List;

public class FwViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference and never null-checked, so getCount and instantiateItem need a non-null
     * list.
     */
    private List<ViewItemInfo> items;
    Context context;

    public FwViewPagerAdapter(Context ctx, LayoutInflater layoutInflater, List<ViewItemInfo> data) {
        this.inflater = layoutInflater;
        this.context = ctx;
        this.items = data;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its own root view, the object instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        View view;
        ViewItemInfo item = this.items.get(position);
        if (item.type == ViewItemInfo.ViewType.START_APP) {
            view = this.inflater.inflate(R.layout.fw_page_start_app, null);
            TextView pickAppName = (TextView) view.findViewById(R.id.app_name_text_view);
            // An empty appName keeps the layout's default label text.
            if (!TextUtils.isEmpty(item.appName)) {
                pickAppName.setText(item.appName);
            }
            // The picker listener gets both the item and the label view it sits on.
            pickAppName.setOnClickListener(new AppPickClickListener(this, item, pickAppName));
            TextView tvConvertType = (TextView) view.findViewById(R.id.finish_time_digit);
            ((FwTabControlView) view.findViewById(R.id.tc_finish_time)).setOnItemClickListener(new FinishTimeTypeListener(this, item));
            ((FwTabControlView) view.findViewById(R.id.tc_finish_time)).setSelectTab(item.finishTimeType.ordinal());
            TextView tvListType = (TextView) view.findViewById(R.id.et_finish_time_digit);
            // A null finishSleepTime shows as empty text.
            tvListType.setText(item.finishSleepTime);
            // VIEW_FINISH gets floor 3, and its listeners write finishSleepTime.
            bindCounterButtons(tvListType, (ImageView) view.findViewById(R.id.iv_finish_add),
                    (ImageView) view.findViewById(R.id.iv_finish_reduce), ViewItemKind.VIEW_FINISH, item);


        } else {
            view = this.inflater.inflate(R.layout.fw_page_perform, null);
            // These views all go to PerformTypeListener along with the item, so the perform-method
            // tab can act on the count row, finish section and counter controls.
            LinearLayout finishLayout = (LinearLayout) view.findViewById(R.id.ll_finish_time);
            RelativeLayout numberLayout = (RelativeLayout) view.findViewById(R.id.rl_number);
            FwTabControlView tcCounter = (FwTabControlView) view.findViewById(R.id.perform_time_tab_control_view);
            TextView couterTextView = (TextView) view.findViewById(R.id.et_counter);
            ImageView incrBtn = (ImageView) view.findViewById(R.id.iv_perform_add);
            ImageView decrBtn = (ImageView) view.findViewById(R.id.iv_perform_reduce);
            ((FwTabControlView) view.findViewById(R.id.tc_perform_method)).setOnItemClickListener(new PerformTypeListener(this, item, numberLayout, finishLayout, tcCounter, couterTextView, incrBtn, decrBtn));
            ((FwTabControlView) view.findViewById(R.id.tc_perform_method)).setSelectTab(item.performType.ordinal());
            ((FwTabControlView) view.findViewById(R.id.tc_time_interval)).setOnItemClickListener(new TimeTypeListener(this, item));
            ((FwTabControlView) view.findViewById(R.id.tc_time_interval)).setSelectTab(item.timeIntervalType.ordinal());
            TextView tvListType1 = (TextView) view.findViewById(R.id.et_interval_time_digit);
            tvListType1.setText(item.timeInterval);
            // VIEW_INTERVAL gets floor 3, and the listeners store it through their default branch
            // into timeInterval.
            bindCounterButtons(tvListType1, (ImageView) view.findViewById(R.id.interval_incr_btn),
                    (ImageView) view.findViewById(R.id.interval_decr_btn), ViewItemKind.VIEW_INTERVAL, item);
            ((FwTabControlView) view.findViewById(R.id.tc_finish_time)).setOnItemClickListener(new FinishTimeTypeListener(this, item));
            ((FwTabControlView) view.findViewById(R.id.tc_finish_time)).setSelectTab(item.finishTimeType.ordinal());
            // The perform page also has a finish-time section with the same view ids, bound
            // exactly as on the start-app page.
            TextView etFinish = (TextView) view.findViewById(R.id.et_finish_time_digit);
            ImageView ivPlus = (ImageView) view.findViewById(R.id.iv_finish_add);
            ImageView ivSub = (ImageView) view.findViewById(R.id.iv_finish_reduce);
            etFinish.setText(item.finishSleepTime);
            bindCounterButtons(etFinish, ivPlus, ivSub, ViewItemKind.VIEW_FINISH, item);
        }

        // The page must be attached to the container before it is returned; destroyItem removes
        // this same view.
        parent.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    final void bindCounterButtons(TextView tvCounter, ImageView ivPlus, ImageView ivSub, ViewItemKind type, ViewItemInfo viewItemInfo) {
        // VIEW_COUNT gets floor 5 and every other kind floor 3, e.g. a VIEW_INTERVAL minus button
        // stops at 3.
        int min = type == ViewItemKind.VIEW_COUNT ? 5 : 3;
        // Tapping the number itself goes to CounterTextClickListener with the same view, floor,
        // kind and item as the buttons.
        tvCounter.setOnClickListener(new CounterTextClickListener(this, tvCounter, min, type, viewItemInfo));
        ivSub.setOnClickListener(new CountDecrementListener(this, tvCounter, min, type, viewItemInfo));
        ivPlus.setOnClickListener(new CountIncrementListener(this, tvCounter, min, type, viewItemInfo));
    }


}
