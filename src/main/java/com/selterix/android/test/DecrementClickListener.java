/*
 * Minus button of the edit dialog: lowers the trimmed numeric input by one, but only while it is
 * above the dialog's minValue.
 */
package com.selterix.android.test;

import android.view.View;

/**
 * 减号按钮点击监听器
 * 处理数字减1操作
 */
class DecrementClickListener implements View.OnClickListener {
    final EditDialogWindow dialog;

    DecrementClickListener(EditDialogWindow dialogWindow) {
        this.dialog = dialogWindow;
    }

    @Override
    public void onClick(View view) {
        String input = dialog.input.getText().toString().trim();
        try {
            int value = Integer.parseInt(input);
            // With minValue 3, "4" becomes "3" and "3" stays unchanged.
            if (value > dialog.minValue) {
                String newValue = String.valueOf(value - 1);
                dialog.input.setText(newValue);
                dialog.input.setSelection(newValue.length());
            }
        } catch (Exception e) {
            dialog.input.setText("1");
            dialog.input.setSelection(dialog.input.getText().length());
        }
    }
}
