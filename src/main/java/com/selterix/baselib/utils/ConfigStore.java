package com.selterix.baselib.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selterix.baselib.utils.io.FileIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings. Two stores:
 * <ul>
 * <li>the app store, one JSON file in the config folder ({@link #loadConfig}), for the app's own
 * settings;</li>
 * <li>the engine store, one file per key in the tscfg folder ({@link #loadTsConfig}), for the
 * settings the script engine reads (selectLua.cfg, timed.cfg, bc.cfg...). A call selects it with
 * a trailing flag of false; no flag, an empty array or true select the app store.</li>
 * </ul>
 * Every value is kept as text, so a number put as a long reads back as an int and the other way.
 * Before a store is loaded its values live in memory only.
 */
public class ConfigStore {
    private static final String APP_STORE_FILE = "settings.json";
    private static final String UTF_8 = "UTF-8";

    private static ConfigStore instance;

    private final Gson gson = new Gson();
    private final Map<String, String> appValues = new HashMap<String, String>();
    private final Map<String, String> engineValues = new HashMap<String, String>();
    private File appFile;
    private File engineDir;
    private final Store store = new Store();

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    private ConfigStore() {
    }

    /**
     * (Re)reads the app store from the config folder; values put before the load are replaced.
     */
    public synchronized void loadConfig(Context context, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        appFile = new File(folder, APP_STORE_FILE);
        appValues.clear();
        if (appFile.isFile()) {
            try {
                Reader reader = new InputStreamReader(new FileInputStream(appFile), UTF_8);
                try {
                    Map<String, String> saved = gson.fromJson(reader, new TypeToken<Map<String, String>>() {
                    }.getType());
                    if (saved != null) {
                        appValues.putAll(saved);
                    }
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                LogUtils.e("ConfigStore", "read " + appFile + ": " + e);
            }
        }
    }

    /**
     * Points the engine store at the tscfg folder; its values are read from and written to one
     * file per key there, so values the engine writes are seen at once.
     */
    public synchronized void loadTsConfig(Context context, String dir) {
        engineDir = new File(dir);
        engineDir.mkdirs();
        engineValues.clear();
    }

    /**
     * The app store as a map-like view: a removal is saved at once.
     */
    public Store getStore() {
        return store;
    }

    public String getString(String key, String defValue, boolean... flags) {
        String value = read(key, flags);
        return value == null ? defValue : value;
    }

    public String get(String key, String defValue, boolean... flags) {
        return getString(key, defValue, flags);
    }

    public boolean getBoolean(String key, boolean defValue, boolean... flags) {
        String value = read(key, flags);
        return value == null ? defValue : Boolean.parseBoolean(value.trim());
    }

    public boolean get(String key, boolean defValue, boolean... flags) {
        return getBoolean(key, defValue, flags);
    }

    public long getLong(String key, long defValue, boolean... flags) {
        String value = read(key, flags);
        if (value == null) {
            return defValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue, boolean... flags) {
        return (int) getLong(key, defValue, flags);
    }

    public void putString(String key, String value, boolean... flags) {
        write(key, value, flags);
    }

    public void put(String key, String value, boolean... flags) {
        putString(key, value, flags);
    }

    public void putBoolean(String key, boolean value, boolean... flags) {
        write(key, String.valueOf(value), flags);
    }

    public void put(String key, boolean value, boolean... flags) {
        putBoolean(key, value, flags);
    }

    public void putLong(String key, long value, boolean... flags) {
        write(key, String.valueOf(value), flags);
    }

    public void put(String key, long value, boolean... flags) {
        putLong(key, value, flags);
    }

    /** A trailing false selects the engine store. */
    private static boolean isEngineStore(boolean... flags) {
        return flags != null && flags.length > 0 && !flags[0];
    }

    private synchronized String read(String key, boolean... flags) {
        if (!isEngineStore(flags)) {
            return appValues.get(key);
        }
        if (engineDir == null) {
            return engineValues.get(key);
        }
        File file = new File(engineDir, key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return FileIOUtils.readFileToString(file);
        } catch (IOException e) {
            LogUtils.e("ConfigStore", "read " + file + ": " + e);
            return null;
        }
    }

    private synchronized void write(String key, String value, boolean... flags) {
        if (!isEngineStore(flags)) {
            if (value == null) {
                appValues.remove(key);
            } else {
                appValues.put(key, value);
            }
            saveAppStore();
        } else if (engineDir == null) {
            engineValues.put(key, value);
        } else {
            File file = new File(engineDir, key);
            try {
                if (value == null) {
                    file.delete();
                } else {
                    writeText(file, value);
                }
            } catch (IOException e) {
                LogUtils.e("ConfigStore", "write " + file + ": " + e);
            }
        }
    }

    private void saveAppStore() {
        if (appFile == null) {
            return;
        }
        try {
            writeText(appFile, gson.toJson(appValues));
        } catch (IOException e) {
            LogUtils.e("ConfigStore", "write " + appFile + ": " + e);
        }
    }

    private static void writeText(File file, String text) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }

    /**
     * Map-like view of the app store.
     */
    public class Store {
        public void remove(String key) {
            synchronized (ConfigStore.this) {
                if (appValues.remove(key) != null) {
                    saveAppStore();
                }
            }
        }
    }
}
