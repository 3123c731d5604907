package com.selterix.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The account and consent state (privacy consent, LOGIN_BEAN, IS_TRIAL...) in the app's
 * SharedPreferences; objects are kept as JSON. Nothing here has a default but the caller's: a
 * missing IS_TRIAL reads as the default the caller passes. Before {@link #initialize} the values
 * live in memory only.
 */
public class AppInitializer {
    private static final String PREFERENCES_NAME = "app_initializer";

    private static SharedPreferences preferences;
    private static final Map<String, Object> memory = new HashMap<String, Object>();

    public static synchronized void initialize(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized boolean getBoolean(String key, boolean defValue) {
        if (preferences == null) {
            Object value = memory.get(key);
            return value instanceof Boolean ? (Boolean) value : defValue;
        }
        return preferences.getBoolean(key, defValue);
    }

    public static synchronized void putBoolean(String key, boolean value) {
        if (preferences == null) {
            memory.put(key, value);
        } else {
            preferences.edit().putBoolean(key, value).commit();
        }
    }

    public static synchronized String getString(String key, String defValue) {
        if (preferences == null) {
            Object value = memory.get(key);
            return value instanceof String ? (String) value : defValue;
        }
        return preferences.getString(key, defValue);
    }

    public static synchronized void setValue(String key, String value) {
        if (preferences == null) {
            memory.put(key, value);
        } else {
            preferences.edit().putString(key, value).commit();
        }
    }

    public static void saveValue(String key, String value) {
        setValue(key, value);
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public static <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        return json == null ? null : JsonUtils.fromJson(json, type);
    }

    /**
     * Stores the object as JSON; null removes it.
     */
    public static synchronized void putObject(String key, Object value) {
        if (value == null) {
            if (preferences == null) {
                memory.remove(key);
            } else {
                preferences.edit().remove(key).commit();
            }
        } else {
            setValue(key, JsonUtils.toJson(value));
        }
    }
}
