/*
 * Closes the update-notice dialog and, if the fragment's adapter exists, redraws the list so that
 * the item's cleared notice flag is shown.
 */
package com.selterix.android.fragment;

import android.content.DialogInterface;

class DismissNotifyListener implements DialogInterface.OnClickListener {
    final ScriptItemClickListener listener;

    DismissNotifyListener(ScriptItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (listener.fragment.adapter != null) {
            listener.fragment.adapter.notifyDataSetChanged();
        }
    }
}
