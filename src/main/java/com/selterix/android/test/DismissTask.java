/*
 * Runnable that AnimationFrame posts once its slide finishes. It calls dismissEditor with that
 * frame's service and item.
 */
package com.selterix.android.test;

/**
 * 关闭任务
 * 动画结束后执行实际的关闭操作
 */
class DismissTask implements Runnable {
    final AnimationFrame animation;

    DismissTask(AnimationFrame animationFrame) {
        this.animation = animationFrame;
    }

    @Override
    public void run() {
        FloatingWindowService.dismissEditor(this.animation.service, this.animation.item);
    }
}
