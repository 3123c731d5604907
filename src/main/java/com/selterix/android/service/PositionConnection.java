/*
 * Service connection that, once bound, reads a position string from the PositionBinder and writes
 * it into target. The type is copied from source, msg1 gets the part before "/" and msg2 the part
 * after it.
 */
package com.selterix.android.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.selterix.android.test.PositionBinder;
import com.selterix.baselib.bean.JavaData;

/**
 * 连接服务后读取悬浮窗位置，写入目标 bean
 *
 */
class PositionConnection implements ServiceConnection {
    final ServiceReceive receiver;
    final JavaData.Bean source;
    final JavaData.Bean target;

    PositionConnection(ServiceReceive receive, JavaData.Bean target, JavaData.Bean source) {
        super();
        this.receiver = receive;
        this.target = target;
        this.source = source;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the bound service to return a PositionBinder.
        String position = ((PositionBinder) service).getPosition();
        target.type = source.type;
        // These defaults "l" and "0.67" stay when the binder returns null or an empty string.
        target.msg1 = "l";
        target.msg2 = "0.67";
        if (!TextUtils.isEmpty(position)) {
            // For example "r/0.5" gives msg1 "r" and msg2 "0.5".
            target.msg1 = position.split("/")[0];
            target.msg2 = position.split("/")[1];
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
