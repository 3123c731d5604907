/*
 * Receives the app picked in the floating-window editor and writes its name and package into the
 * item info, and its name into the label, held by the listener that opened the picker.
 */
package com.selterix.android.adapter;

import com.selterix.android.test.AppSelectCallback;

class AppPickCallback implements AppSelectCallback {
    final AppPickClickListener holder;

    AppPickCallback(AppPickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAppSelected(String appName, String packageName) {
        holder.info.packageName = packageName;
        holder.info.appName = appName;
        holder.textView.setText(appName);
    }
}
