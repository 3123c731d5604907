/*
 * Holds one selectable file for Activity_Text_Lead: the full path, its last segment as the name, a
 * path relative to the storage root, and a checked flag.
 */
package com.selterix.android.activity;

import java.io.File;

class FilePathItem {
    String name, path, relativePath;
    boolean checked;

    public FilePathItem(Activity_Text_Lead activity_text_lead, String path) {
        lead = activity_text_lead;
        this.path = path;
        // The path needs at least three segments, and five on emulated storage, or the indexing
        // below throws. For example, /storage/emulated/0/lua/a.tsp splits to ["", storage,
        // emulated, 0, lua, a.tsp], and cutting up to the slash before lua gives /lua/a.tsp. On
        // the other branch, /sdcard/lua/a.tsp drops its first 7 characters and also gives
        // /lua/a.tsp.
        String[] temps = path.split(File.separator);
        name = temps[temps.length - 1];
        StringBuilder stringBuilder = new StringBuilder(path);
        // Emulated storage paths are cut back to the part after the user folder
        if (temps[2].contains("emu")) {
            stringBuilder.replace(0, path.indexOf(temps[4]) - 1, "");
        } else {
            stringBuilder.replace(0, temps[1].length() + 1, "");
        }
        relativePath = stringBuilder.toString();

    }

    public String getPath() {
        return path;
    }

    /**
     * Replaces only path. name and relativePath keep the values derived in the constructor.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {

        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    final Activity_Text_Lead lead;
}
