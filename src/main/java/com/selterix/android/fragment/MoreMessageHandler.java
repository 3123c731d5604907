/*
 * Handler on the given Looper that reads a JavaData.Bean from each message's obj. When the bean's
 * width is set and non-zero, it asks the application core to update its layout and then refresh
 * its display.
 */
package com.selterix.android.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.AppApplication;
import com.selterix.baselib.bean.JavaData;

class MoreMessageHandler extends Handler {

    final MoreFragment fragment;

    MoreMessageHandler(MoreFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message must carry a JavaData.Bean in obj, because another type fails this cast.
        final JavaData.Bean data = (JavaData.Bean) msg.obj;
        // The null test comes first, since width is compared as an object.
        if (data.width != null && data.width != 0) {
            AppApplication.getInstance().getCore().updateLayout();
            AppApplication.getInstance().getCore().refreshDisplay();
        }
    }
}
