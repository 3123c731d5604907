// Replacement for the unserved com.library.pulltorefresh library, written from the app's callers.
package com.library.pulltorefresh;

/**
 * Hears a pull down (refresh) and a pull up (loadMore) of a PullToRefreshLayout.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
