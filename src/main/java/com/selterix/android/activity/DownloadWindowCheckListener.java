/*
 * Switch listener that mirrors the download window preference into the settings screen's field and
 * persists it under PREFERENCES_DOWNLOAD_WINDOW.
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.ConfigStore;

class DownloadWindowCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesActivity activity;

    DownloadWindowCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field and the stored value both take isChecked unchanged, so they agree after every
        // toggle.
        activity.downloadWindow = isChecked;
        ConfigStore.getInstance().put("PREFERENCES_DOWNLOAD_WINDOW", isChecked);
    }
}
