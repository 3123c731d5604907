package com.selterix.android.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.s;

/**
 * Pull-to-refresh listener; only the callback named a reloads the log files, and b does nothing.
 */
class LogRefreshListener implements s<ListView> {
    final Activity_Log log;

    LogRefreshListener(Activity_Log log) {
        this.log = log;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        this.log.loadLogFiles();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
