// Replacement for the unserved com.library.pulltorefresh library, written from the app's callers.
package com.library.pulltorefresh;

/**
 * Another name for OnRefreshListener.
 */
public interface RefreshListener extends OnRefreshListener {
}
