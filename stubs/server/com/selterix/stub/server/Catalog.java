// Stand-in for the vendor backend (test code, not the vendor's): the store data read from its data folder.
package com.selterix.stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store as the data folder describes it: store/scripts.json (the scripts, each with its file
 * under files/), banners.json and plugins.json. Files under files/ are served as downloads. The
 * JSON files are read on each request, so an edit shows at once.
 */
final class Catalog {

    /** One store script of store/scripts.json. */
    static final class Script {
        String id;
        String name;
        String author;
        String version;
        String custom_version;
        int type;
        String update_time;
        String packagename;
        String appname;
        /** Path of the script file under files/. */
        String file;
    }

    /** One banner of banners.json. */
    static final class Banner {
        /** Picture under files/, or an absolute address. */
        String photo;
        /** Target page: a path under files/ or an absolute address. */
        String url;
        String paltform;
    }

    /** One plug-in of plugins.json. */
    static final class Plugin {
        String filename;
        /** Path of the plug-in file under files/. */
        String file;
        String shortinfo;
        int tag;
    }

    private static final Gson GSON = new Gson();

    final File dataDir;
    final File filesDir;

    Catalog(File dataDir) {
        this.dataDir = dataDir;
        this.filesDir = new File(dataDir, "files");
    }

    List<Script> scripts() {
        return read("store/scripts.json", new TypeToken<List<Script>>() { }.getType());
    }

    Script script(String id) {
        for (Script script : scripts()) {
            if (script.id != null && script.id.equals(id)) {
                return script;
            }
        }
        return null;
    }

    List<Banner> banners() {
        return read("banners.json", new TypeToken<List<Banner>>() { }.getType());
    }

    List<Plugin> plugins() {
        return read("plugins.json", new TypeToken<List<Plugin>>() { }.getType());
    }

    /**
     * A file under files/, or null when the path leaves that folder or names no file.
     */
    File file(String relativePath) {
        try {
            File root = filesDir.getCanonicalFile();
            File file = new File(root, relativePath).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** A link to a file under files/, or the address itself when it is already absolute. */
    static String link(String base, String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return "";
        }
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return pathOrUrl;
        }
        return base + "/files/" + pathOrUrl;
    }

    static String md5(File file) throws IOException {
        return md5(Files.readAllBytes(file.toPath()));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte value : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", value & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> List<T> read(String name, java.lang.reflect.Type type) {
        File file = new File(dataDir, name);
        if (!file.isFile()) {
            return Collections.emptyList();
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            List<T> list = GSON.fromJson(reader, type);
            return list == null ? Collections.<T>emptyList() : list;
        } catch (IOException e) {
            System.out.println("[stand-in] cannot read " + file + ": " + e);
            return new ArrayList<>();
        }
    }
}
