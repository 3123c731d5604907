/*
 * Mutable per-item record that the service, animation frames and listeners share for one floating
 * item. Only the service reference and the index are set at construction.
 */
package com.selterix.android.test;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.flyco.roundview.RoundLinearLayout;

/**
 * 悬浮项状态，维护单个悬浮项的所有状态信息
 */
class FloatingItemState {
    /** 悬浮项根视图 */
    View view;

    /** 编辑框 */
    EditText editText;

    /** 窗口布局参数（位置、大小等） */
    WindowManager.LayoutParams layoutParams;

    /** 是否正在执行动画 */
    boolean animating;

    /** 目标 Y 坐标 */
    int targetY;

    /** 当前悬浮项索引 */
    int index;

    /** 编辑模式 */
    EditMode mode;

    /** 菜单布局 */
    RoundLinearLayout menuLayout;

    /** 待执行的动作 */
    Action action;

    /**
     * Owning service, fixed for the item's lifetime.
     */
    final FloatingWindowService service;

    FloatingItemState(FloatingWindowService floatingWindowService, int i) {
        this.service = floatingWindowService;
        this.index = i;
    }
}
