/*
 * Forwards each checked change of the compound button, with its new state, to the fragment's
 * onRunStateChanged.
 */
package com.selterix.android.fragment;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MoreFragment fragment;

    SwitchCheckedListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.onRunStateChanged(b);
    }
}
