package com.selterix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * Header with the hot, recommended and new tabs (titled from tab_scriptrecomment_title); a click
 * selects its tab and tells tabSelectListener.
 */
public class TabControlView extends LinearLayout {
    TabSelectListener tabSelectListener;
    private final TextView hotTab;
    private final TextView recommendedTab;
    private final TextView newTab;

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = getResources().getStringArray(R.array.tab_scriptrecomment_title);
        hotTab = addTab(titles[0], new TabHotClickListener(this));
        recommendedTab = addTab(titles[1], new TabRecommendedClickListener(this));
        newTab = addTab(titles[2], new TabNewClickListener(this));
        selectHotTab();
    }

    private TextView addTab(String title, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setOnClickListener(listener);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    public void selectHotTab() {
        select(hotTab);
    }

    public void selectRecommendedTab() {
        select(recommendedTab);
    }

    public void selectNewTab() {
        select(newTab);
    }

    private void select(TextView selectedTab) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = tab == selectedTab;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.main_color : R.color.text_secondary));
        }
    }
}
