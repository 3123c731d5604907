/*
 * Four screen edges; the position binder maps each one to a one-letter code.
 */
package com.selterix.android.service;

/**
 * 屏幕边缘枚举类
 *
 */
public enum ScreenEdge {
    top, bottom, left, right;
}
