package com.selterix.android.test;

/**
 * 停靠侧枚举：左侧或右侧
 */
public enum DockSide {
    /** 左侧 */
    left,

    /** 右侧 */
    right
}
