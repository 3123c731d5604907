/*
 * Callback the script adapter's row listeners report to, for row clicks, popup menu picks and long
 * presses on a script.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.Data_AllScriptInfo;

public interface ScriptActionListener {

    void onItemClick(View view, Data_AllScriptInfo script);

    /**
     * position is the row index the holder was bound to when the listener was created.
     */
    void onItemLongClick(View view, Data_AllScriptInfo script, int position);
}
