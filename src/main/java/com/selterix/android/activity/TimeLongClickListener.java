/*
 * Long-press handler for the Activity_SetTime list that opens a dialog offering delete or edit for
 * the pressed row. The row position is copied into each button listener, and those listeners call
 * deleteItem or editItem on the activity.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;

class TimeLongClickListener implements AdapterView.OnItemLongClickListener {

    final Activity_SetTime time;

    TimeLongClickListener(Activity_SetTime activity_SetTime) {
        time = activity_SetTime;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(time);
        String str = time.getString(R.string.text_launcher_confirm);
        messageDialogBuilder.setSubtitle(time.getString(R.string.text_tip));
        messageDialogBuilder.setMessage(str);
        messageDialogBuilder.setConfirmButton(time.getString(R.string.del), new TimeDeleteConfirmListener(this, i));
        // The cancel slot carries the edit action, so this dialog has no separate close-only
        // button.
        messageDialogBuilder.setCancelButton(time.getString(R.string.edit), new TimeResetConfirmListener(this, i));
        ThemedDialog create = messageDialogBuilder.create();
        // Combined with the two buttons, this makes choosing delete or edit the expected way out
        // of the dialog.
        create.setCancelable(false);
        create.show();
        // False reports the long press as not consumed to the AdapterView.
        return false;
    }
}
