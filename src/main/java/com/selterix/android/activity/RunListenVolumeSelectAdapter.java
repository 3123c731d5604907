/*
 * Picker popup that saves the picked index under "QUICK_CONTROL_RUN_LISTEN_VOLUME" and shows the
 * matching arrayValues label in tvRunHint. Unlike QuickControlSelectAdapter, it does not call
 * refreshUi.
 */
package com.selterix.android.activity;

import android.app.Activity;

import com.selterix.android.widget.OptionPickerPopup;
import com.selterix.baselib.utils.ConfigStore;

import java.util.List;

class RunListenVolumeSelectAdapter extends OptionPickerPopup {

    final Activity_SetVolumeKey key;

    RunListenVolumeSelectAdapter(Activity_SetVolumeKey key, Activity activity, List list) {
        super(activity, list);
        this.key = key;
    }

    @Override
    public void onOptionSelected(int index) {
        ConfigStore.getInstance().putLong("QUICK_CONTROL_RUN_LISTEN_VOLUME", index);
        key.tvRunHint.setText(key.arrayValues[index]);
    }
}
