package com.selterix.android.util;

/**
 * Holds the single AccountApi; the JVM creates it when AccountApi.getInstance first reads it.
 */
final class AccountApiHolder {
    static final AccountApi INSTANCE = new AccountApi();
}
