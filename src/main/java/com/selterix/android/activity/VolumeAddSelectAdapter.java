/*
 * Picker popup shared by two settings. addMode, fixed at construction, decides where a choice
 * goes: into "QUICK_CONTROL_VOLUME_ADD" and addTvHint, or into "QUICK_CONTROL_VOLUME_SUBTRACT" and
 * subtractTvHint.
 */
package com.selterix.android.activity;

import android.app.Activity;

import com.selterix.android.widget.OptionPickerPopup;
import com.selterix.baselib.utils.ConfigStore;

import java.util.List;

class VolumeAddSelectAdapter extends OptionPickerPopup {

    final Activity_SetVolumeKey key;
    final boolean addMode;

    VolumeAddSelectAdapter(Activity_SetVolumeKey key, Activity activity, List list, boolean addMode) {
        super(activity, list);
        this.key = key;
        this.addMode = addMode;
    }

    @Override
    public void onOptionSelected(int index) {
        if (addMode) {
            ConfigStore.getInstance().putLong("QUICK_CONTROL_VOLUME_ADD", index);
            // Both branches read labels from the same arrayValues, so index 2 shows arrayValues[2]
            // in whichever hint is targeted.
            key.addTvHint.setText(key.arrayValues[index]);
        } else {
            ConfigStore.getInstance().putLong("QUICK_CONTROL_VOLUME_SUBTRACT", index);
            key.subtractTvHint.setText(key.arrayValues[index]);
        }
    }
}
