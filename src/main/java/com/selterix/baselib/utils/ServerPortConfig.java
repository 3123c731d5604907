package com.selterix.baselib.utils;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The port of the app's socket server, which the engine connects to: 12333, or 12336 when another
 * program holds 12333 when {@link #init} first runs. The choice holds for the life of the process,
 * so the app's own server on 12333 does not move it.
 */
public class ServerPortConfig {
    private static final int DEFAULT_PORT = 12333;

    private static boolean alternatePort = false;
    private static boolean initialized = false;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ServerSocket probe = null;
        try {
            probe = new ServerSocket(DEFAULT_PORT);
            alternatePort = false;
        } catch (IOException e) {
            alternatePort = true;
        } finally {
            if (probe != null) {
                try {
                    probe.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean useAlternatePort() {
        return alternatePort;
    }
}
