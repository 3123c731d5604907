/*
 * Runs a blocking accept loop on a server socket and passes each accepted connection to the
 * service's handleSocket. It listens on port 12336 when ServerPortConfig selects the alternate
 * port, otherwise on 12333.
 */
package com.selterix.android.service;

import com.selterix.baselib.utils.ServerPortConfig;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * socket run 方法
 *
 */
class ServerSocketTask implements Runnable {
    /**
     * 服务
     */
    final ServiceReceive receiver;

    /**
     * 构造函数
     *
     * @param receive 服务
     */
    ServerSocketTask(ServiceReceive receive) {
        super();
        receiver = receive;
    }


    @Override
    public void run() {
        try {
            // 按配置选择监听端口，逐个处理接入的连接
            ServerSocket serverSocket = new ServerSocket(ServerPortConfig.useAlternatePort() ? 12336 : 12333);
            while (true) {
                Socket socket = serverSocket
                        .accept();
                // handleSocket runs on this thread, so the next accept waits for it to return. Any
                // exception, including a failed bind, ends the loop.
                receiver.handleSocket(socket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
