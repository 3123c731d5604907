// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each exchange to the java.util.logging logger named by the tag, at the colour level,
 * unless the print level is NONE.
 */
public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (printLevel != Level.NONE) {
            logger.log(colorLevel, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        }
        return response;
    }
}
