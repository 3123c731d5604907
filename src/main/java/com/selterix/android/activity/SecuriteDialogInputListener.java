/*
 * Checks the password typed into an input dialog on ActivityMoreSecurite. An empty entry shows a
 * prompt toast and leaves the dialog open for another try; otherwise the password is submitted,
 * the soft keyboard is hidden through the given view and the dialog closes.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.widget.DialogCallback;
import com.selterix.baselib.utils.FileUtils;

class SecuriteDialogInputListener implements DialogCallback {
    final ActivityMoreSecurite securite;
    final View view;

    SecuriteDialogInputListener(ActivityMoreSecurite securite, View view) {
        this.securite = securite;
        this.view = view;
    }

    @Override
    public void onConfirm(DialogInterface dialog, String input) {
        // TextUtils.isEmpty is true for null and zero length, so an entry of only spaces such as "
        // " counts as input and is submitted.
        boolean empty = TextUtils.isEmpty(input);
        ActivityMoreSecurite activity = this.securite;
        String hint;
        if (empty) {
            hint = activity.getString(R.string.please_enter_password);
            activity.showToast(hint);
        } else {
            activity.submitPassword(input);
            FileUtils.hideKeyboard(this.view);
            dialog.dismiss();
        }

    }
}
