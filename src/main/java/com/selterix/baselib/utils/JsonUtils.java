package com.selterix.baselib.utils;

import com.google.gson.Gson;

/**
 * JSON through Gson. fromJson returns null for null or empty text and throws on malformed text.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
