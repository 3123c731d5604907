package com.selterix.android.util;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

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
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body.charStream(), clazz);
        } finally {
            response.close();
        }
    }
}
