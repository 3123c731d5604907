/*
 * Click handler for a popup choice: it closes the popup window first, then passes the value 1 to
 * the application core's sendWidth.
 */
package com.selterix.android.service;

import android.view.View;

import com.selterix.android.AppApplication;

class ActionOneClickListener implements View.OnClickListener {
    final PopupSuspensionWindow window;

    ActionOneClickListener(PopupSuspensionWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismissWindow();
        AppApplication.getInstance().getCore().sendWidth(1);
    }
}
