/*
 * Runnable posted by EditDialogWindow.show that focuses the input and shows the keyboard once the
 * view is attached.
 */
package com.selterix.android.test;

/**
 * 焦点请求器
 * 窗口显示后请求输入框焦点并显示键盘
 */
class FocusRequester implements Runnable {
    final EditDialogWindow dialog;

    FocusRequester(EditDialogWindow dialogWindow) {
        this.dialog = dialogWindow;
    }

    @Override
    public void run() {
        dialog.showKeyboard();
    }
}
