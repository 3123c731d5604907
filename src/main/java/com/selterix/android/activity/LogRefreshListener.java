package com.selterix.android.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener; only pulling down reloads the log files, and pulling up does nothing.
 */
class LogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Activity_Log log;

    LogRefreshListener(Activity_Log log) {
        this.log = log;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.log.loadLogFiles();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
