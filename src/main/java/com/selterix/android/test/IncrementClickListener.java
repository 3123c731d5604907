/*
 * Plus button of the edit dialog: raises the trimmed numeric input by one, with no upper bound,
 * and keeps the cursor at the end.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 加号按钮点击监听器
 * 处理数字加1操作
 */
class IncrementClickListener implements View.OnClickListener {
    final EditDialogWindow dialog;

    IncrementClickListener(EditDialogWindow dialogWindow) {
        this.dialog = dialogWindow;
    }

    @Override
    public void onClick(View view) {
        String input = dialog.input.getText().toString().trim();
        try {
            int value = Integer.parseInt(input);
            String newValue = String.valueOf(value + 1);
            dialog.input.setText(newValue);
            dialog.input.setSelection(newValue.length());
        } catch (Exception e) {
            dialog.input.setText("1");
            dialog.input.setSelection(dialog.input.getText().length());
        }
    }
}
