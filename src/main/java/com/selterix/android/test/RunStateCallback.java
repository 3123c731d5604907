/*
 * Handles a message whose obj is a JavaData.Bean: when its width is set and non-zero, it hides the
 * overlay, marks the service running and calls MyUtils.runIfVip(). Returning false lets the
 * Handler's own handleMessage still run.
 */
package com.selterix.android.test;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.util.MyUtils;
import com.selterix.baselib.bean.JavaData;

class RunStateCallback implements Handler.Callback {
    private final FloatingWindowService service;
    RunStateCallback(final FloatingWindowService service) {
        this.service = service;
    }

      public boolean handleMessage(Message msg) {
      JavaData.Bean response = (JavaData.Bean) msg.obj;
      if (response.width != null && response.width != 0) {
          service.setOverlayVisible(false);
          service.running = true;
          MyUtils.runIfVip();
      }
      return false;
    }
}
