/*
 * Shake listener that reports every detected shake to CoreCallback.handleEvent under the name
 * EVENT_TYPE_LISTEN_SHAKE with the fixed value 11.
 */
package com.selterix.android.service;

import com.selterix.android.core.CoreCallback;
import com.selterix.android.util.OnShakeListener;

/**
 * 摇动
 */
class ShakeForwarder implements OnShakeListener {
    /**
     * 服务
     */
    final ServiceReceive receiver;

    /**
     * 构造函数
     *
     * @param receive 服务
     */
    ShakeForwarder(ServiceReceive receive) {
        receiver = receive;
    }

    @Override
    public void onShake() {
        CoreCallback.handleEvent("EVENT_TYPE_LISTEN_SHAKE", 11);
    }
}
