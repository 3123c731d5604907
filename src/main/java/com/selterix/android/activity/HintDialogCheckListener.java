/*
 * Switch listener that copies the hint dialog setting into the settings screen and persists it
 * under PREFERENCES_HINT_DIALOG.
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.ConfigStore;

class HintDialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesActivity activity;

    HintDialogCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field and the stored value both take isChecked, so they match after every toggle.
        activity.hintDialog = isChecked;
        ConfigStore.getInstance().put("PREFERENCES_HINT_DIALOG", isChecked);
    }
}
