/*
 * Forwards each log line to the resource controller. onLog builds a new JavaData.Bean with a fixed
 * type code, puts the text in msg1 and calls sendBean.
 */
package com.selterix.android.service;

import com.selterix.android.core.ResourceController;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.LogCallback;

class LogSender implements LogCallback {
    /**
     * 服务接收
     */
    final ServiceReceive receiver;

    /**
     * 构造函数
     *
     * @param receive 服务接收
     */
    LogSender(ServiceReceive receive) {
        receiver = receive;
    }

    @Override
    public void onLog(String content) {
        final JavaData.Bean bean = new JavaData.Bean();
        bean.type = 524288L;
        bean.msg1 = content;
        ResourceController.getInstance().sendBean(bean);
    }
}
