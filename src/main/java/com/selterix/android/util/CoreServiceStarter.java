/*
 * Starts the core through the application object, refreshes login state, then hands off to a
 * ConnectWaitThread that reports STATE_READY, STATE_LAUNCHED or STATE_FAILED to the given Handler.
 * Port checks open a loopback socket and close it at once, and a failed connect counts as closed.
 */
package com.selterix.android.util;

import android.content.Context;
import android.os.Handler;

import com.selterix.android.AppApplication;

import java.io.IOException;
import java.net.Socket;

public class CoreServiceStarter {
    Context context;
    public final static int STATE_READY = 1;
    public final static int STATE_LAUNCHED = 2;
    public final static int STATE_FAILED = 3;

    public CoreServiceStarter(Context context) {
        this.context = context;
    }

    /**
     * Returns straight away, and the Handler later gets at most one state message from the wait
     * thread.
     */
    public void startCoreService(final Handler handler) {
        AppApplication.getInstance().getCore().startCore(context);

        LoginUtils.handleDeviceKeyMismatch();
        LoginUtils.refreshLoginState();
        // 开启监听是否启动成功的线程
        ConnectWaitThread connectWaitThread = new ConnectWaitThread(this,handler);
        // 启动线程启动Core和监测其是否启动成功
        connectWaitThread.start();
    }

    public boolean isCorePortOpen() {
        try {
            new Socket("127.0.0.1", 50005).close();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean isMainPortOpen() {
        try {
            new Socket("127.0.0.1", 23222).close();
            return true;
        } catch (IOException e) {
            // Unlike isCorePortOpen, a failed connect here also asks the core to start the script,
            // so each failed poll repeats that call.
            AppApplication.getInstance().getCore().startScript(context);
            e.printStackTrace();
            return false;
        }
    }
}
