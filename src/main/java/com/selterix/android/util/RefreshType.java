/*
 * Three refresh constants: adapter, share-me adapter, or all; no behavior.
 */
package com.selterix.android.util;

public enum RefreshType {
    REFRESH_ADAPTER, REFRESH_SHARE_ME_ADAPTER, REFRESH_ALL
}
