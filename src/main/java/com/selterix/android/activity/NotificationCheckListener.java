/*
 * Switch listener for the app notification: it updates the shared switch checker with the new
 * state, then passes the same state with the screen's context to AppUtils.showNotification.
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.PreferenceSwitchChecker;

class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesActivity activity;

    NotificationCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceSwitchChecker.getInstance().setNotificationEnabled(isChecked, false);
        AppUtils.showNotification(activity.context, isChecked);
    }
}
