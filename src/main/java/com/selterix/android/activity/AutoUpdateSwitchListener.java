/*
 * Persists the auto-update switch: each toggle writes the new checked state to ConfigStore under
 * the key "atuo_update_switch".
 */
package com.selterix.android.activity;

import android.widget.CompoundButton;

import com.selterix.baselib.utils.ConfigStore;

class AutoUpdateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityCheckUpdate activity;

    AutoUpdateSwitchListener(ActivityCheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        ConfigStore.getInstance().putBoolean("atuo_update_switch", checked);
    }
}
