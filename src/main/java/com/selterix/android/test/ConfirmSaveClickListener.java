/*
 * Confirm path of the edit dialog: hides the keyboard and passes the untrimmed input text to
 * onSave.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 确认保存点击监听器
 * 处理点击标题保存确认按钮
 */
class ConfirmSaveClickListener implements View.OnClickListener {
    final EditDialogWindow dialog;

    ConfirmSaveClickListener(EditDialogWindow dialogWindow) {
        this.dialog = dialogWindow;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard(view);
        String text = dialog.input.getText().toString();
        // The dialog is not hidden here; it stays on screen unless onSave hides it.
        dialog.listener.onSave(text);
    }
}
