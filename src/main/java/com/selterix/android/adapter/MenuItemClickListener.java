/*
 * Attached to each popup menu entry. It forwards the tapped entry's view, whose id tells the
 * entries apart, with the script to the adapter's ScriptActionListener, then dismisses the popup
 * if it is showing.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.Data_AllScriptInfo;

class MenuItemClickListener implements View.OnClickListener {
    final ScriptItemHolder holder;
    final Data_AllScriptInfo script;

    MenuItemClickListener(ScriptItemHolder itemHolder, Data_AllScriptInfo info) {
        holder = itemHolder;
        script = info;

    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(v, script);
        }
        if (holder.popupWindow != null && holder.popupWindow.isShowing()) {
            holder.popupWindow.dismiss();
        }
    }
}
