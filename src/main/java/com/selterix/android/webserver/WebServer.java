package com.selterix.android.webserver;

import com.selterix.android.util.WifiFileUtils;

/**
 * NanoHTTPD server whose file root is WifiFileUtils.webDir.
 */
public class WebServer extends NanoHTTPD {
    public WebServer(int port) {
        // The base server is built first; web resources are extracted into the same directory
        // after it.
        super(port, WifiFileUtils.webDir);
        // 解压WEB资源
        WifiFileUtils.extractWebFiles(WifiFileUtils.webDir.getAbsolutePath());
    }
}
