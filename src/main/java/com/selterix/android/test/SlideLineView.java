/*
 * Overlay view that, on every draw, joins the two endpoint views of each SLIDE entry in
 * service.items with a line in service.linePaint. Entries that are missing a view or have a
 * detached one are skipped.
 */
package com.selterix.android.test;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.bean.ViewItemInfo.ViewType;

/**
 * 滑动连接线视图
 * 在两个滑动坐标项之间绘制一条直线
 */
class SlideLineView extends View {

    final FloatingWindowService service;

    public SlideLineView(FloatingWindowService floatingWindowService, Context context) {
        super(context);
        this.service = floatingWindowService;
    }

    /**
     * Reused buffers so onDraw allocates no arrays; locationA serves both endpoints in turn.
     */
    private final int[] locationA = new int[2];
    private final int[] locationB = new int[2];

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getLocationOnScreen(locationB);
        int overlayX = locationB[0];
        int overlayY = locationB[1];
        for (ViewItemInfo item : service.items) {
            if (item.type == ViewType.SLIDE) {
                if (item.view1 == null || item.view2 == null) {
                    continue;
                }
                if ((item.view1.getParent() == null) || (item.view2.getParent() == null)) {
                    continue;
                }
                float viewWidth = item.width;
                float viewHeight = item.height;
                item.view1.getLocationOnScreen(locationA);
                // Screen coordinates become this view's local ones by subtracting its own screen
                // origin, and half the item size then reaches the centre. A view at (200,500), an
                // overlay at (0,100) and a size of 80 give (240,440).
                float startX = locationA[0] - overlayX + viewWidth / 2.0F;
                float startY = locationA[1] - overlayY + viewHeight / 2.0F;
                item.view2.getLocationOnScreen(locationA);
                float endX = locationA[0] - overlayX + viewWidth / 2.0F;
                float endY = locationA[1] - overlayY + viewHeight / 2.0F;
                canvas.drawLine(startX, startY, endX, endY, service.linePaint);
            }
        }
    }
}
