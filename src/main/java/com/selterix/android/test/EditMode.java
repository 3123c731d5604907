package com.selterix.android.test;

/**
 * 编辑模式枚举
 */
public enum EditMode {
    /** 编辑 */
    EDIT,

    /** 添加 */
    ADD,

    /** 启动应用 */
    START_APP
}
