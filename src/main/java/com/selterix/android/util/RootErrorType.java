/*
 * Enum with the single constant ROOT_ERROR and no other members.
 */
package com.selterix.android.util;

public enum RootErrorType {
    ROOT_ERROR
}
