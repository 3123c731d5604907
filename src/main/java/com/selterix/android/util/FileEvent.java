package com.selterix.android.util;

/**
 * Enum with the single constant FILE_CHANGE and no other members.
 */
public enum FileEvent {
    FILE_CHANGE
}
