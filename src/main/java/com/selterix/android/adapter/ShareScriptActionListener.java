package com.selterix.android.adapter;

/**
 * Receives both ids as strings, together with the row position.
 */
public interface ShareScriptActionListener {
    void onScriptAction(String scriptId, String mid, int position);
}
