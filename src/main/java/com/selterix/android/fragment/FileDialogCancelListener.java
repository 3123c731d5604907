/*
 * Dialog button handler that first dismisses the dialog and then hides the soft keyboard, using
 * the fragment's titleBar as the view for the keyboard call.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

import com.selterix.baselib.utils.FileUtils;

class FileDialogCancelListener implements DialogInterface.OnClickListener {

    final BaseFragment fragment;

    FileDialogCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileUtils.hideKeyboard(fragment.titleBar);
    }
}
