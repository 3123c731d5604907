/*
 * No-argument callback that ScriptDownloader invokes once its whole list is finished.
 */
package com.selterix.android.util;

public interface DoneCallback {
    void onDone();
}
