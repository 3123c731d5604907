package com.selterix.android.util;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a reply body as JSON of the given class or type (a TypeToken's type for a generic reply).
 * An empty body gives null.
 */
public class TypedJsonConverter<T> implements Converter<T> {
    private final Type type;

    public TypedJsonConverter(Class<T> clazz) {
        this.type = clazz;
    }

    public TypedJsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body.charStream(), type);
        } finally {
            response.close();
        }
    }
}
