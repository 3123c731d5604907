package com.selterix.android.test;

/**
 * 弹窗按钮监听接口
 */
public interface DialogButtonListener {

    /**
     * 保存回调
     * @param text 输入的文本内容
     */
    void onSave(String text);

    /**
     * 取消回调
     */
    void onCancel();
}
