/*
 * Confirm step of the trial reset. It dismisses the dialog, stores IS_TRIAL as false through
 * AppInitializer, and then asks the fragment to fetch user info again. The flag is written before
 * the fetch starts.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.baselib.utils.AppInitializer;

class TrialResetConfirmListener implements DialogInterface.OnClickListener {

    final TrialResetClickListener owner;

    TrialResetConfirmListener(TrialResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppInitializer.putBoolean("IS_TRIAL", false);
        owner.fragment.fetchUserInfo();
    }
}
