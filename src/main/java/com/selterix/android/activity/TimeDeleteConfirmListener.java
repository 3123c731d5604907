/*
 * Delete button handler from the long-press dialog. It dismisses the dialog, then calls deleteItem
 * on the outer listener's Activity_SetTime with the row position captured when the dialog was
 * built.
 */
package com.selterix.android.activity;

import android.content.DialogInterface;

class TimeDeleteConfirmListener implements DialogInterface.OnClickListener {

    final TimeLongClickListener outer;
    final int position;

    TimeDeleteConfirmListener(TimeLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        outer.time.deleteItem(position);
    }
}
