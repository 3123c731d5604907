/*
 * Reacts to page selection in Activity_Plugin by recoloring the two tab labels and sliding the
 * cursor image between the tab positions. It reads and writes the activity's currentPage and reads
 * the cursor geometry fields. The cursor travel is computed once in the constructor, so the
 * listener must be created after the activity has measured the screen.
 */
package com.selterix.android.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;

public class PluginPageChangeListener implements OnPageChangeListener {
    final Activity_Plugin activity;
    /**
     * With width 1080, the offset is 0 and the half width is 540, so the cursor travels 2*0 + 540
     * = 540 pixels.
     */
    int cursorStartX;

    public PluginPageChangeListener(Activity_Plugin activity) {
        this.activity = activity;
        this.cursorStartX = (activity.initialCursorOffset * 2) + activity.screenHalfWidth;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TranslateAnimation tAnimation = null;
        switch (position) {
            case 0:
                // The selected tab gets rgb(0, 168, 233) and the other rgb(38, 38, 38).
                activity.mTv_local.setTextColor(Color.rgb(0, 168, 233));
                activity.mTv_download.setTextColor(Color.rgb(38, 38, 38));
                if (activity.currentPage == 1) {
                    // Slides from the second tab position back to x = 0.
                    tAnimation = new TranslateAnimation((float) this.cursorStartX, 0.0f, 0.0f, 0.0f);
                    break;
                }
                break;
            case 1:
                activity.mTv_local.setTextColor(Color.rgb(38, 38, 38));
                activity.mTv_download.setTextColor(Color.rgb(0, 168, 233));
                if (activity.currentPage == 0) {
                    // Slides from the initial offset to the second tab position.
                    tAnimation = new TranslateAnimation((float) activity.initialCursorOffset, (float) this.cursorStartX, 0.0f, 0.0f);
                    break;
                }
                break;
        }
        // currentPage is updated before the animation starts, so the next selection compares
        // against this page.
        activity.currentPage = position;
        // setFillAfter keeps the cursor at its final position after the animation ends.
        tAnimation.setFillAfter(true);
        tAnimation.setDuration(300);
        activity.mIv_cursor.startAnimation(tAnimation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
