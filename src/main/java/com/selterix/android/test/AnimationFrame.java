/*
 * A self-reposting frame that slides a floating item's window from a starting Y toward the
 * service's targetY over 300 ms with ease-out. It posts itself every 16 ms until the slide is
 * done, then dismisses the editor if the item's menu is showing.
 */
package com.selterix.android.test;

import android.os.Handler;
import android.view.View;

/**
 * 动画帧处理器
 * 处理悬浮项位移动画，使用二次缓动函数平滑移动
 */
class AnimationFrame implements Runnable {
    final FloatingWindowService service;
    final long startTime;
    final int targetY;
    final FloatingItemState item;
    final Handler handler;

    AnimationFrame(FloatingWindowService service, long startTime, int targetY, FloatingItemState item, Handler handler) {
        this.service = service;
        this.startTime = startTime;
        this.targetY = targetY;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 计算动画进度（0.0-1.0）
        float progress = Math.min(1.0F, (System.currentTimeMillis() - this.startTime) / 300.0F);

        // 二次缓动函数：easeOutQuad
        float easing = 1.0F - (1.0F - progress) * (1.0F - progress);

        // 计算当前 Y 坐标
        int currentY = this.targetY - (int) ((this.targetY - this.service.targetY) * easing);
        // Here the field targetY is the starting Y and service.targetY is the destination. With
        // values 400 and 100 at progress 0.5, easing is 0.75 and y = 400 - 300*0.75 = 175.
        this.item.layoutParams.y = currentY;

        // 更新视图位置
        if (this.item.view != null && this.item.view.getParent() != null) {
            service.windowManager.updateViewLayout(this.item.view, this.item.layoutParams);
        }

        // Clearing item.animating stops the loop early, and the completion branch below still
        // runs.
        if (easing < 1.0F && this.item.animating) {
            // 动画未完成，继续下一帧
            this.handler.postDelayed(this, 16L); // 约60fps
        } else {
            // 动画完成
            if (this.item.menuLayout != null && this.item.menuLayout.getVisibility() == View.VISIBLE) {
                // 菜单布局可见时，交由服务继续处理
                this.item.editText.post(new DismissTask(this));
            }
        }
    }
}
