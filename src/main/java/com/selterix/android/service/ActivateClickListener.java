/*
 * Click handler that closes the popup, then branches on the popup's static lastJson. The text
 * "activate" clears the stored authorization info, and anything else sends 0 through the core's
 * sendWidth.
 */
package com.selterix.android.service;

import android.view.View;

import com.selterix.android.AppApplication;
import com.selterix.baselib.utils.ConfigStore;

class ActivateClickListener implements View.OnClickListener {
    final PopupSuspensionWindow window;

    ActivateClickListener(PopupSuspensionWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismissWindow();
        // equals is called on the literal, so a null lastJson takes the else branch.
        if ("activate".equals(PopupSuspensionWindow.lastJson)) {
            ConfigStore.getInstance().putString("script_authorization_info", "");// 清空authorizeInfo
        } else {
            AppApplication.getInstance().getCore().sendWidth(0);
        }
    }
}
