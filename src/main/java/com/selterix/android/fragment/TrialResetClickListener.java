/*
 * Shows a notice dialog that explains the trial reset. Its confirm button runs
 * TrialResetConfirmListener and its cancel button only dismisses. Both listeners receive this
 * object and reach the fragment through its field.
 */
package com.selterix.android.fragment;

import android.view.View;

import com.selterix.android.R;
import com.selterix.android.widget.MessageDialogBuilder;

class TrialResetClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    TrialResetClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MessageDialogBuilder builder = new MessageDialogBuilder(fragment.getActivity());
        builder.setSubtitle(fragment.getString(R.string.notice));
        builder.setMessage(fragment.getString(R.string.vip_reset_trial_info));
        builder.setConfirmButton(fragment.getResources().getString(R.string.confirm), new TrialResetConfirmListener(this));
        builder.setCancelButton(fragment.getString(R.string.cancel), new MoreDialogDismissListener4(this));
        // Not cancelable, so back presses and outside touches are ignored and the dialog closes
        // only through one of its two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }
}
