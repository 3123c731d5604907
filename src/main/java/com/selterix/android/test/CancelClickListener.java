/*
 * Cancel path of the edit dialog: hides the keyboard, tells the listener, then removes the dialog
 * window.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 取消点击监听器
 * 处理点击副标题取消按钮
 */
class CancelClickListener implements View.OnClickListener {
    final EditDialogWindow dialog;

    CancelClickListener(EditDialogWindow dialogWindow) {
        this.dialog = dialogWindow;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard(view);
        dialog.listener.onCancel();
        dialog.hide();
    }
}
