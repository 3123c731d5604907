/*
 * Runs off the main thread after the core is asked to start, probing loopback ports and sending a
 * state code to the caller's Handler. If the core port is closed, it waits only when the
 * application reports the core ready, and otherwise reports failure. If the core port is open but
 * the main port is not, it starts the script and polls that port instead. Each wait polls once a
 * second for up to 20 tries, so a report can take about 20 seconds.
 */
package com.selterix.android.util;

import android.os.Handler;

import com.selterix.android.AppApplication;

class ConnectWaitThread extends Thread {
    final CoreServiceStarter starter;
    final Handler handler;

    ConnectWaitThread(CoreServiceStarter starter, Handler handler) {
        this.starter = starter;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (!starter.isCorePortOpen()) {
                // 端口没起来，等待一会儿看是不是正在启动
                if (AppApplication.getInstance().isCoreReady()) {
                    // 确实正在启动
                    // 等待并检测端口是否已经起来了
                    boolean connectSuccess = false;
                    // Polls once per second for at most 20 tries, and a timeout is reported as
                    // STATE_LAUNCHED, not STATE_FAILED.
                    for (int i = 0; i < 20; i ++) {
                        sleep(1 * 1000);
                        if (starter.isCorePortOpen()) {
                            connectSuccess = true;
                            break;
                        }
                    }
                    if (connectSuccess) {
                        // 端口起来了，发送启动成功消息
                        handler.sendEmptyMessage(CoreServiceStarter.STATE_READY);
                    } else {
                        handler.sendEmptyMessage(CoreServiceStarter.STATE_LAUNCHED);
                    }
                } else {
                    // The core port is closed and the application does not report the core ready,
                    // so failure is sent at once with no polling.
                    handler.sendEmptyMessage(CoreServiceStarter.STATE_FAILED);
                }
            } else if (!starter.isMainPortOpen()) {
                //如果脚本端口没有打开,去尝试启动脚本线程
                if (AppApplication.getInstance().getCore().startScript(starter.context)) {
                    // The script started, so the main port gets the same 20 one-second polls as
                    // the core port above.
                    boolean scriptConnectSuccess = false;
                    for (int i = 0; i < 20; i ++) {
                        sleep(1 * 1000);
                        if (starter.isMainPortOpen()) {
                            scriptConnectSuccess = true;
                            break;
                        }
                    }
                    if (scriptConnectSuccess){
                        handler.sendEmptyMessage(CoreServiceStarter.STATE_READY);
                    }else {
                        handler.sendEmptyMessage(CoreServiceStarter.STATE_LAUNCHED);
                    }

                }else {
                    // The script start returned false, which still reports STATE_LAUNCHED because
                    // the core port itself answered.
                    handler.sendEmptyMessage(CoreServiceStarter.STATE_LAUNCHED);
                }

            }else {
                // Both ports accepted a connection, so ready is sent without waiting.
                handler.sendEmptyMessage(CoreServiceStarter.STATE_READY);
            }
        } catch (Exception e) {

        }
    }
}
