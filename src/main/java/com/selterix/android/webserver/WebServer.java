package com.selterix.android.webserver;

import com.selterix.android.util.NetworkUtils2;

import fi.iki.elonen.SimpleWebServer;

import java.io.IOException;

/**
 * NanoHTTPD server whose file root is NetworkUtils2.webDir.
 */
public class WebServer extends SimpleWebServer {
    public WebServer(int port) {
        // The base server is built first; web resources are extracted into the same directory
        // after it.
        super(null, port, NetworkUtils2.webDir, true);
        // 解压WEB资源
        NetworkUtils2.extractWebFiles(NetworkUtils2.webDir.getAbsolutePath());
        // Serves from construction on, until stop().
        try {
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
