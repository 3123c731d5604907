/*
 * Cancel-button handler for the download confirm dialog. It only dismisses the dialog, so no
 * download starts and the row stays as it was.
 */
package com.selterix.android.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final CloudScriptAdapter adapter;

    DialogDismissListener(CloudScriptAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
