/*
 * Lets the user drag one of the two views of a dual-view item. Down records the start position and
 * raw touch point, move applies the offset clamped to the screen and redraws lineCanvas, and up
 * stores the final position as ratios of the free screen space.
 */
package com.selterix.android.test;

import android.view.MotionEvent;
import android.view.View;

import com.selterix.android.bean.ViewItemInfo;

/**
 * 双视图指令的拖动监听
 */
class OrientationDragListener implements View.OnTouchListener {
    private final ViewItemInfo info;
    private final boolean landscape;
    private int downX;
    private int downY;
    private float downRawX;
    private float downRawY;

    final FloatingWindowService service;
    OrientationDragListener(final FloatingWindowService service, boolean orientation, ViewItemInfo info) {
        this.service = service;
        // The flag only picks which view this listener drives: true means view1 with
        // layoutParams1, xRatio and yRatio, false means view2 with layoutParams2, xRatio2 and
        // yRatio2.
        this.landscape = orientation;
        this.info = info;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean consumed = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN
                downX = landscape ? info.layoutParams1.x : info.layoutParams2.x;
                downY = landscape ? info.layoutParams1.y : info.layoutParams2.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // ACTION_UP
                if (landscape) {
                    // Ratio is position over the range the view can move in; e.g. x 440 on a
                    // 1080-wide screen with width 200 gives 440 / 880 = 0.5.
                    info.xRatio = (float) info.layoutParams1.x / (service.screenWidth - info.width);
                    info.yRatio = (float) info.layoutParams1.y / (service.screenHeight - info.height);
                } else {
                    info.xRatio2 = (float) info.layoutParams2.x / (service.screenWidth - info.width);
                    info.yRatio2 = (float) info.layoutParams2.y / (service.screenHeight - info.height);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // ACTION_MOVE
                int offsetX = (int) (event.getRawX() - downRawX);
                int offsetY = (int) (event.getRawY() - downRawY);
                if (landscape) {
                    info.layoutParams1.x = downX + offsetX;
                    info.layoutParams1.y = downY + offsetY;
                    // x stays within 0 to screenWidth minus width and y within statusBarHeight to
                    // screenHeight minus height, so the view cannot leave the screen or move above
                    // the status bar.
                    info.layoutParams1.x = Math.max(0, Math.min(info.layoutParams1.x, service.screenWidth - info.width));
                    info.layoutParams1.y = Math.max(service.statusBarHeight, Math.min(info.layoutParams1.y, service.screenHeight - info.height));
                    service.windowManager.updateViewLayout(info.view1, info.layoutParams1);
                } else {
                    info.layoutParams2.x = downX + offsetX;
                    info.layoutParams2.y = downY + offsetY;
                    info.layoutParams2.x = Math.max(0, Math.min(info.layoutParams2.x, service.screenWidth - info.width));
                    info.layoutParams2.y = Math.max(service.statusBarHeight, Math.min(info.layoutParams2.y, service.screenHeight - info.height));
                    service.windowManager.updateViewLayout(info.view2, info.layoutParams2);
                }
                // lineCanvas is redrawn after every move so it reflects the updated layout params.
                service.lineCanvas.invalidate();
                return true;
        }
        return consumed;
    }
}
