// Replacement for the unserved com.library.pulltorefresh library, written from the app's callers.
package com.library.pulltorefresh;

/**
 * Hears a pull down (onRefresh) and a pull up (onLoadMore) of a PullToRefreshLayout.
 */
public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
