package com.selterix.android.test;

/**
 * 弹窗模式枚举
 * NORMAL: 普通提示弹窗
 * EDIT: 编辑模式（有加减按钮）
 * SAVE: 保存模式
 */
public enum DialogMode {
    /** 保存模式 */
    SAVE,
    /** 编辑模式 */
    EDIT,
    /**
     * The default mode in initViews: a prompt with no input controls.
     */
    NORMAL
}
