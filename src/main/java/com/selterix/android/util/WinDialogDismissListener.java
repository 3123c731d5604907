/*
 * Closes the shared overlay when the cancel button is clicked.
 */
package com.selterix.android.util;

import static com.selterix.android.util.AccountHelper.dismiss;

import android.view.View;

final class WinDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
