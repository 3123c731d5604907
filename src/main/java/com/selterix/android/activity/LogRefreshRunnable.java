package com.selterix.android.activity;

/**
 * Calls onRefreshComplete on the pull-to-refresh list if it exists.
 */
class LogRefreshRunnable implements Runnable {
    final Activity_Log log;

    LogRefreshRunnable(Activity_Log log) {
        this.log = log;
    }

    @Override
    public void run() {
        if (this.log.mListView != null) {
            this.log.mListView.onRefreshComplete();
        }
    }
}
