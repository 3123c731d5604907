// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.exception;

/**
 * The server answered with a status outside 200-299.
 */
public class HttpException extends RuntimeException {
    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
