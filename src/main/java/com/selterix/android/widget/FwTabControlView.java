package com.selterix.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterix.android.R;

/**
 * Segmented control: one tab per entry of its android:entries array, one selected at a time. A
 * tap selects the tab and reports its index.
 */
public class FwTabControlView extends LinearLayout implements View.OnClickListener {
    private OnOptionSelectedListener listener;

    public FwTabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            for (CharSequence entry : entries) {
                TextView tab = new TextView(context);
                tab.setGravity(Gravity.CENTER);
                tab.setText(entry);
                tab.setOnClickListener(this);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        setSelectTab(0);
    }

    public void setOnItemClickListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the tab at index as selected, without reporting it.
     */
    public void setSelectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setBackgroundColor(getResources().getColor(selected ? R.color.main_color : R.color.white));
            tab.setTextColor(getResources().getColor(selected ? R.color.white : R.color.main_color));
        }
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        setSelectTab(index);
        if (listener != null) {
            listener.onSelected(index);
        }
    }
}
