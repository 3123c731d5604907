/*
 * Each call builds a new bean with only a fixed type code and the text in msg1 set, so nothing
 * carries over between toasts.
 */
package com.selterix.android.service;

import com.selterix.android.core.ResourceController;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.ToastCallback;

/**
 * 把文本封装成 bean 直接发给核心
 */
class ToastSender implements ToastCallback {
    /**
     * 服务接收
     */
    final ServiceReceive receiver;

    /**
     * 构造函数
     *
     * @param receive 服务接收
     */
    ToastSender(ServiceReceive receive) {
        receiver = receive;
    }

    @Override
    public void onToast(String content) {
        final JavaData.Bean bean = new JavaData.Bean();
        bean.type = 8796093022208L;
        bean.msg1 = content;
        ResourceController.getInstance().sendBeanDirect(bean);
    }
}
