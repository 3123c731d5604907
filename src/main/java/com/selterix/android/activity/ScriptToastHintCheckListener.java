package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.ConfigStore;

/**
 * Switch listener that mirrors the script toast hint setting into the settings screen and persists
 * it under PREFERENCES_SCRIPT_TOAST_HINT.
 */
class ScriptToastHintCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesActivity activity;

    ScriptToastHintCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field and the stored value both take isChecked, so they agree after every toggle.
        activity.scriptToastHint = isChecked;
        ConfigStore.getInstance().put("PREFERENCES_SCRIPT_TOAST_HINT", isChecked);
    }
}
