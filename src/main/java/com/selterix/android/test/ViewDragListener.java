/*
 * Drags an item's edit view while no script is running: down remembers the layout position and raw
 * touch point, move sets the position to start plus offset clamped to the screen and redraws
 * lineCanvas, and up saves the position as xRatio and yRatio.
 */
package com.selterix.android.test;

import android.view.MotionEvent;
import android.view.View;

import com.selterix.android.bean.ViewItemInfo;

/**
 * 编辑框拖动监听
 */
class ViewDragListener implements View.OnTouchListener {
    private float downRawY;
    private float downRawX;
    private final ViewItemInfo info;

    final FloatingWindowService service;

    private int downX;
    private int downY;
    ViewDragListener(final FloatingWindowService service, ViewItemInfo info) {
        this.service = service;
        this.info = info;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false while running leaves touches unconsumed, so the view cannot be moved
        // during playback.
        if (service.running) return false;
        int action = event.getAction();
        boolean consumed = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = info.layoutParams.x;
                downY = info.layoutParams.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Each ratio is position over the free range; e.g. y 600 with screenHeight 2000
                // and height 800 gives 600 / 1200 = 0.5.
                info.xRatio = (float) info.layoutParams.x / (service.screenWidth - info.width);
                info.yRatio = (float) info.layoutParams.y / (service.screenHeight - info.height);
                return true;
            case MotionEvent.ACTION_MOVE:
                int offsetX = (int) (event.getRawX() - downRawX);
                int offsetY = (int) (event.getRawY() - downRawY);
                info.layoutParams.x = downX + offsetX;
                info.layoutParams.y = downY + offsetY;
                info.layoutParams.x = Math.max(0, Math.min(info.layoutParams.x, service.screenWidth - info.width));
                // The bottom bound is screenHeight minus height, without adding statusBarHeight as
                // the toolbar clamp does.
                info.layoutParams.y = Math.max(service.statusBarHeight, Math.min(info.layoutParams.y, service.screenHeight - info.height));
                service.windowManager.updateViewLayout(info.view, info.layoutParams);
                service.lineCanvas.invalidate();
                return true;
        }
        return consumed;
    }
}
