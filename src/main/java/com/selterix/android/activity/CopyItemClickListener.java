/*
 * Copies a tapped row's time text to the clipboard and shows a short confirmation toast.
 */
package com.selterix.android.activity;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.util.ToastUtil;

class CopyItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_EquipmentInfo activity;

    CopyItemClickListener(Activity_EquipmentInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String message = activity.getString(R.string.copy_content_success);
        ToastUtil.showShortToast(message);
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the manager is looked up on every
        // click and kept on the activity.
        this.activity.clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        // position indexes timeItems directly, with no offset.
        TimeItem item = this.activity.timeItems.get(position);
        String time = item.getTime();
        this.activity.clipboardManager.setText(time);
    }
}
