package com.selterix.android.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selterix.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows offset blank rows above and below the items, so any item can sit
 * in the middle row, between two lines. When a scroll stops, the wheel snaps to the nearest item
 * and reports it; the index reported counts the blank rows, so the first item is offset.
 */
public class WheelView extends ScrollView {
    private static final int DEFAULT_OFFSET = 1;

    int itemHeight = 0;
    int offset = DEFAULT_OFFSET;
    int selectedIndex = DEFAULT_OFFSET;
    int initialY;
    long checkDelay = 50;
    Runnable scrollerTask;
    int viewWidth;
    Paint linePaint;
    private LinearLayout itemLayout;
    private final List<String> items = new ArrayList<String>();
    private OnItemPickedListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemLayout);
        scrollerTask = new WheelSnapRunnable(this);
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.main_color));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Number of blank rows above and below; set it before the items.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        itemLayout.removeAllViews();
        for (String item : items) {
            itemLayout.addView(createItemView(item));
        }
        if (!items.isEmpty()) {
            View first = itemLayout.getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.height = itemHeight * (offset * 2 + 1);
                setLayoutParams(params);
            }
        }
        refreshItemViews(getScrollY());
        post(new WheelScrollToRunnable(this, selectedIndex - offset));
    }

    private TextView createItemView(String item) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setSingleLine(true);
        view.setTextSize(20);
        view.setText(item);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Selects the item at position (0 for the first item); may be called before the items are set.
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        post(new WheelScrollToRunnable(this, position));
    }

    public void setOnWheelViewListener(OnItemPickedListener listener) {
        onWheelViewListener = listener;
    }

    void notifySelected() {
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Top and bottom of the middle row, where the selected item sits.
     */
    float[] selectedAreaBorder() {
        return new float[]{itemHeight * offset, itemHeight * (offset + 1)};
    }

    private void refreshItemViews(int scrollY) {
        if (itemHeight == 0) {
            return;
        }
        int middle = (scrollY + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView view = (TextView) itemLayout.getChildAt(i);
            view.setTextColor(getResources().getColor(i == middle ? R.color.main_color : R.color.main_color_gray));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemViews(t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        Drawable background = getBackground();
        Drawable divider = new WheelDividerDrawable(this);
        if (background != null && !(background instanceof LayerDrawable)) {
            setBackground(new LayerDrawable(new Drawable[]{background, divider}));
        } else if (background == null) {
            setBackground(divider);
        }
    }

    @Override
    public void fling(int velocityY) {
        // a third of the speed, so a fling passes a few items only
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, checkDelay);
        }
        return super.onTouchEvent(event);
    }
}
