package com.selterix.android.webserver;

import com.selterix.android.util.NetworkUtils2;

/**
 * NanoHTTPD server whose file root is NetworkUtils2.webDir.
 */
public class WebServer extends NanoHTTPD {
    public WebServer(int port) {
        // The base server is built first; web resources are extracted into the same directory
        // after it.
        super(port, NetworkUtils2.webDir);
        // 解压WEB资源
        NetworkUtils2.extractWebFiles(NetworkUtils2.webDir.getAbsolutePath());
    }
}
