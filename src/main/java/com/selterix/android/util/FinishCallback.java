/*
 * No-argument callback that ScriptUpdater calls once every queued update has ended.
 */
package com.selterix.android.util;

public interface FinishCallback {
    void onFinish();
}
