// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.convert;

/**
 * Turns a raw OkHttp response into the value a request produces.
 */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
