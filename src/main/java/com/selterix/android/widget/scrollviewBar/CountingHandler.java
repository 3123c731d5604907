/*
 * Handler base that counts messages it sends and calls onMessageDispatched only when the last
 * outstanding one arrives. sendDelayed and post increment the counter and send a what-0 message;
 * handleMessage decrements it and fires when it reaches zero, so a burst of sends collapses into
 * one callback. cancelAll clears the counter and every queued message together.
 */
package com.selterix.android.widget.scrollviewBar;

import android.os.Handler;
import android.os.Message;

/**
 * Handler基类。
 * 可以自动计算消息数量，当没有未处理的消息时，则触发{@link #onMessageDispatched(Message)} 回调
 */
public abstract class CountingHandler extends Handler {

    /**
     * 当前未处理的任务的数量
     */
    private int pendingCount = 0;

    /**
     * Calling this without sending a matching message keeps the count above zero, so no callback
     * fires until cancelAll.
     */
    public final synchronized void increment() {
        pendingCount++;
    }

    /**
     * 延时发送一个任务给handler
     * @param delay
     */
    public final void sendDelayed(long delay) {
        increment();
        // A delay of zero or less sends immediately.
        if (delay > 0) {
            sendEmptyMessageDelayed(0, delay);
        } else {
            sendEmptyMessage(0);
        }
    }

    /**
     * 立即发送一个任务
     */
    public final void post() {
        // 延时0秒的action
        sendDelayed(0);
    }

    /**
     * 重置，相当于初始化
     */
    public final synchronized void cancelAll() {
        // 计数器置0
        this.pendingCount = 0;
        // 清空内容和handler数据
        this.removeCallbacksAndMessages(null);
    }

    /**
     * Receives only the message that brought the count to zero.
     */
    protected abstract void onMessageDispatched(Message msg);

    @Override
    public final synchronized void handleMessage(Message msg) {
        // Handler's own handleMessage does nothing, so the subclass callback below is the only
        // handling.
        super.handleMessage(msg);

        // 消息处理完后，计数器减一
        pendingCount--;

        // 计数器不能小于0
        if (pendingCount < 0) {
            // Reached when a message arrives with no matching increment, such as one sent through
            // the inherited send methods.
            throw new IllegalStateException("count数异常");
        }
        // 只有最后一个任务到达时才回调
        // 此例子中，可以认为如果发送了10个任务出来，只执行最后一个任务
        if (pendingCount == 0) {
            // Example: sends at 0, 300 and 600 ms with 1000 ms delays bring the count to 3;
            // deliveries at 1000 and 1300 ms drop it to 2 and 1, and only the 1600 ms delivery
            // fires.
            onMessageDispatched(msg);
        }
    }

}
