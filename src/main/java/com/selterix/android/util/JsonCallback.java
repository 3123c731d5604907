package com.selterix.android.util;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * Callback that reads the reply body as JSON of the given class; subclasses take the result in
 * onSuccess and the failure in onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return new TypedJsonConverter<T>(clazz).convertResponse(response);
    }
}
