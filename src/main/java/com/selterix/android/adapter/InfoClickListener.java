/*
 * Handles a tap on a script row's more button. A script whose info reports status 404 or 410 only
 * gets a short toast, and any other script, including one with no info, opens the holder's popup
 * menu for the bound position.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.util.ToastUtil;

class InfoClickListener implements View.OnClickListener {
    final ScriptItemHolder holder;
    final Data_AllScriptInfo script;
    final int position;

    InfoClickListener(ScriptItemHolder itemHolder, Data_AllScriptInfo info, int pos) {
        holder = itemHolder;
        script = info;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // Without info there is no status to check, so the menu opens directly.
        if (script.getInfo() != null) {
            if (script.getInfo().getStatus() == 404) {
                ToastUtil.showShortToast (holder.adapter.context.getString(R.string.script_has_been_suspended));
            } else if (script.getInfo().getStatus() == 410) {
                ToastUtil.showShortToast (holder.adapter.context.getString(R.string.script_has_been_removed));
            } else {
                holder.showPopupMenu(position);
            }
        } else {
            holder.showPopupMenu(position);
        }
    }
}
