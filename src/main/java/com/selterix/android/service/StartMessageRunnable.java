/*
 * Runnable that posts an empty Message with what = 22 to the service's handler. Whatever that code
 * triggers then runs on the handler's thread rather than the caller's.
 */
package com.selterix.android.service;

import android.os.Message;

/**
 * 向服务的 handler 发送消息 22
 */
class StartMessageRunnable implements Runnable {
    /**
     * 服务
     */
    final ServiceReceive receiver;

    /**
     * 构造函数
     *
     * @param receive 服务
     */
    StartMessageRunnable(ServiceReceive receive) {
        receiver = receive;
    }

    @Override
    public void run() {
        final Message message = new Message();
        message.what = 22;
        receiver.handler.sendMessage(message);
    }
}
