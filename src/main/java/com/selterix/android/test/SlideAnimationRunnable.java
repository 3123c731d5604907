/*
 * Animates a floating item's window vertically from startY to endY over 300 ms, reposting itself
 * every 16 ms on the given handler. When finished it removes the view, clears the animating flag,
 * runs the item's action, drops its editor entry and may schedule auto-hide.
 */
package com.selterix.android.test;

import android.os.Handler;

/**
 * 滑动动画的每一帧回调
 */
class SlideAnimationRunnable implements Runnable {
  SlideAnimationRunnable(FloatingWindowService service, long animStartTime, int srcPaddingTop, int targetPaddingTop, FloatingItemState item, Handler mAnimationHandler) {
      this.service = service;
      this.startTime = animStartTime;
      this.startY = srcPaddingTop;
      this.endY = targetPaddingTop;
      this.item = item;
      this.handler = mAnimationHandler;
  }

  private final Handler handler;
  private final int startY;
  private final FloatingWindowService service;
  private final FloatingItemState item;
  private final int endY;
  private final long startTime;

  public void run() {
      long elapsed = System.currentTimeMillis() - this.startTime;
      float t = Math.min(1f, elapsed / 300f);
      // Squaring t eases in: at 150 ms, halfway through, the window has covered only a quarter of
      // the distance.
      float eased = t * t;
      int currentY = startY + (int) ((endY - startY) * eased);
      item.layoutParams.y = currentY;
      // The view may already be detached, so the window is updated or removed only while it still
      // has a parent.
      if (item.view != null && item.view.getParent() != null) {
          service.windowManager.updateViewLayout(item.view, item.layoutParams);
      }
      if (eased < 1f) {
          handler.postDelayed(this, 16L);
      } else {
          if (item.view != null && item.view.getParent() != null) {
              service.windowManager.removeView(item.view);
          }
          item.animating = false;
          if (item.action != null) {
              item.action.run();
          }
          service.editors.remove(item.index);
          if (service.countOpenEditors() <= 0 && service.expanded && !service.menuVisible) {
              service.scheduleAutoHide();
          }
      }
  }
}
