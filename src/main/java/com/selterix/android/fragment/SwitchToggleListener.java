/*
 * Forwards each checked change of the compound button, with its new checked value, to the
 * fragment's applyDebugMode.
 */
package com.selterix.android.fragment;

import android.widget.CompoundButton;

class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MoreFragment fragment;

    SwitchToggleListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.applyDebugMode(checked);
    }
}
