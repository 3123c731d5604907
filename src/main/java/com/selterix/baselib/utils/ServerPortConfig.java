package com.selterix.baselib.utils;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The port of the app's socket server, which the engine connects to: 12333, or 12336 when 12333
 * is taken when {@link #init} runs.
 */
public class ServerPortConfig {
    private static final int DEFAULT_PORT = 12333;

    private static boolean alternatePort = false;

    public static void init() {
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
