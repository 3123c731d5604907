/*
 * Links a NestedScrollView and a SeekBar so each moves the other, with progress treated as a
 * percentage of the scrollable range. bind wires both listeners and initialises DisplayUtil, which
 * onScrollChange needs for the screen height. Scrolling updates the bar only when content is at
 * least three screen heights tall and the user is not dragging; dragging scrolls the view. Each
 * progress change shows the bar and, outside a drag, schedules AutoHideHandler to hide it one
 * DELAY_MS after the last change.
 */
package com.selterix.android.widget.scrollviewBar;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.SeekBar;

/**
 * ScrollView和seekbar的绑定
 */
public class ScrollBindHelper implements NestedScrollView.OnScrollChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * 自动隐藏seekBar的延时
     */
    public static final long DELAY_MS = 1000;
    /**
     * 滚动view直接的content
     */
    private final View contentView;
    /**
     * 要滚动的view
     */
    private final NestedScrollView scrollView;
    /**
     * 滚动条
     */
    private final SeekBar seekBar;
    /**
     * 延时隐藏任务
     */
    private AutoHideHandler hideTask = new AutoHideHandler(this);
    /**
     * 用户是否拖动seekbar
     */
    private boolean userDragging;

    /**
     * 将ScrollView和seekbar绑定，可以由seekbar改变ScrollView的滚动位置
     * 也可以由ScrollView的滚动带动seekbar
     * @param seekBar
     * @param scrollView
     */
    private ScrollBindHelper(SeekBar seekBar, NestedScrollView scrollView) {
        this.seekBar = seekBar;
        this.scrollView = scrollView;
        // The content child is captured once, so the scroll view must already hold its child when
        // bind runs.
        this.contentView = scrollView.getChildAt(0);
    }

    /**
     * 获取scrollView滚动内容的高度
     */
    private int getContentHeight() {
        return contentView.getHeight();
    }

    public static ScrollBindHelper bind(SeekBar seekBar, NestedScrollView scrollView) {
        // 这里相当于初始化DisplayUtil
        DisplayUtil.init(seekBar.getContext().getApplicationContext());

        ScrollBindHelper bindHelper = new ScrollBindHelper(seekBar, scrollView);
        seekBar.setOnSeekBarChangeListener(bindHelper);
        scrollView.setOnScrollChangeListener(bindHelper);

        return bindHelper;
    }

    /**
     * 获取可滚动区域的高度（不是scrollView实际显示content的高度，而是content的高度 - scrollView的显示高度）
     */
    private int getScrollRange() {
        // Content 6000 px tall in a 1800 px view gives a range of 4200; the range is zero or
        // negative when the content fits.
        return contentView.getHeight() - scrollView.getHeight();
    }

    final void hideSeekBar() {
        seekBar.setVisibility(View.GONE);
    }

    private void showSeekBar() {
        seekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showSeekBar();
        // Progress set by code while not dragging still shows the bar, so the hide timer keeps it
        // from staying visible.
        if (!userDragging) {
            //用户没有拖动时，延时隐藏seekbar
            hideTask.scheduleHide();
        }
        // Progress 50 with a 4200 px range scrolls to 2100.
        if (fromUser) {
            //在onScroll中，通过代码修改seekbar的进度，不会导致这个开关
            scrollView.scrollTo(0, getScrollRange() * progress / 100);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With a 1920 px screen the content must be at least 5760 px before the bar follows
        // scrolling.
        if (!userDragging && getContentHeight() >= DisplayUtil.getScreenHeight() * 3) {
            //内容足够高时才联动seekbar
            int scrollRange = getScrollRange();
            // 0~100
            int progress = scrollRange == 0 ? 0 : (scrollY * 100 / scrollRange);
            // This call re-enters onProgressChanged with fromUser false, so it shows the bar and
            // schedules a hide but never scrolls.
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userDragging = true;
        // Drops any queued hide so the bar stays visible while the finger is on it.
        hideTask.cancelAll();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userDragging = false;
        // Starts the one-second countdown from the moment the finger lifts.
        hideTask.scheduleHide();
    }
}
