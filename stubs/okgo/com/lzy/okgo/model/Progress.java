// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.model;

/**
 * State of one transfer: its status, the fraction done (0 to 1) and the file written.
 */
public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public int status = NONE;
    public float fraction;
    public long currentSize;
    public long totalSize = -1;
    public String fileName;
    public String filePath;

    /** Adds read bytes and works out the fraction; an unknown total leaves it at 0. */
    public void add(long bytes) {
        currentSize += bytes;
        if (totalSize > 0) {
            fraction = currentSize * 1.0f / totalSize;
        }
    }
}
