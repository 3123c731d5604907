/*
 * Closes the popup before reporting the tapped index and its entry from popup.items, so
 * onItemSelected runs with the popup already dismissed.
 */
package com.selterix.android.test;

import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.bean.ViewItemInfo;

/**
 * 弹窗项点击监听器
 * 处理选择项目后关闭并触发回调
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final ItemPopupWindow popup;

    PopupItemClickListener(ItemPopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        popup.dismissIfShowing();
        popup.onItemSelected(index, popup.items.get(index));
    }
}
