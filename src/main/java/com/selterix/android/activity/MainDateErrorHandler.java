/*
 * Handler for MainActivity that, on message what 1, shows a dialog about a wrong device time that
 * cannot be cancelled. One button opens the date settings and the other ignores the warning.
 */
package com.selterix.android.activity;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.R;
import com.selterix.android.widget.MessageDialogBuilder;

class MainDateErrorHandler extends Handler {
    final MainActivity activity;

    MainDateErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Any other what value is dropped without effect.
            case 1:
                // 显示错误弹出框
                MessageDialogBuilder dialog = new MessageDialogBuilder(activity);
                dialog.setSubtitle(activity.getString(R.string.dia_title_default));
                dialog.setMessage(activity.getString(R.string.dia_time_set_error_text));
                dialog.setConfirmButton(activity.getString(R.string.dia_button_to_set), new OpenDateSettingsListener(this));
                dialog.setCancelButton(activity.getString(R.string.dia_button_ignore),  new DismissDialogListener(this));
                // Because the dialog cannot be cancelled, it closes only through one of its two
                // buttons, and both of them dismiss it.
                dialog.setCancelable(false);
                dialog.create().show();
                break;
        }
    }
}
