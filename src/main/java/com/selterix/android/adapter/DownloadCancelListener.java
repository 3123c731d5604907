/*
 * Cancel-button handler for the confirm dialog that ScriptsAdapter.startDownload builds. It only
 * dismisses the dialog, so no download starts.
 */
package com.selterix.android.adapter;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final ScriptsAdapter adapter;

    DownloadCancelListener(ScriptsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
