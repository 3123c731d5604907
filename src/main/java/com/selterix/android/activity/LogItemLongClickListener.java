/*
 * Long-press opens the delete dialog for the pressed log, shifting the position by one to a
 * logFiles index; returning true consumes the press.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.AdapterView;

class LogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Activity_Log log;

    LogItemLongClickListener(Activity_Log log) {
        this.log = log;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.log.showDeleteLogDialog(position - 1);
        return true;
    }
}
