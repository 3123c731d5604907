package com.selterix.android.activity;

import android.app.Activity;

import com.selterix.android.widget.OptionPickerPopup;
import com.selterix.baselib.utils.ConfigStore;

import java.util.List;

/**
 * Picker popup for the quick control setting. A choice shows its label from arrayValues in
 * tvQuickControlStatus, saves the index under "QUICK_CONTROL", then calls refreshUi.
 */
class QuickControlSelectAdapter extends OptionPickerPopup {

    final Activity_SetVolumeKey key;

    QuickControlSelectAdapter(Activity_SetVolumeKey key, Activity activity, List arrayList) {
        super(activity, arrayList);
        this.key = key;
    }

    @Override
    public void onOptionSelected(int index) {
        key.tvQuickControlStatus.setText(key.arrayValues[index]);
        // The index is stored, not the label, so it must stay aligned with the order of
        // arrayValues.
        ConfigStore.getInstance().putLong("QUICK_CONTROL", index);
        key.refreshUi();
    }
}
