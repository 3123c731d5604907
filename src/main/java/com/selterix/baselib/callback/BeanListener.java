package com.selterix.baselib.callback;

import com.selterix.baselib.bean.JavaData;

/**
 * Receiver of the beans that baselib components send to the script engine.
 */
public interface BeanListener {
    void handleBean(JavaData.Bean bean);
}
