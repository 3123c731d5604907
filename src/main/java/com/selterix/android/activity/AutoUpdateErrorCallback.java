package com.selterix.android.activity;

import com.selterix.android.R;
import com.selterix.baselib.utils.ConfigStore;

/**
 * Reports a failed update check, only while auto update is on.
 */
class AutoUpdateErrorCallback implements rx.functions.Action1 {
    final MainActivity activity;

    AutoUpdateErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleUpdateError(Throwable error) {
        if (ConfigStore.getInstance().get("atuo_update_switch", true)) {
            // Shows a fixed string resource as a toast.
            activity.showToast(activity.getString(R.string.auto_update_check_failed));
        }

    }

    @Override
    public void call(Object value) {
        this.handleUpdateError((Throwable) value);
    }
}
