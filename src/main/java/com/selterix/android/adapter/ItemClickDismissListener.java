/*
 * Forwards a row click with its bound script to the adapter's ScriptActionListener, then closes
 * the holder's popup menu if it is still showing; each step is skipped when its target is null.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.Data_AllScriptInfo;

class ItemClickDismissListener implements View.OnClickListener {
    final ScriptItemHolder holder;
    final Data_AllScriptInfo script;

    ItemClickDismissListener(ScriptItemHolder itemHolder, Data_AllScriptInfo info) {
        holder = itemHolder;
        script = info;

    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(view, script);
        }
        if (holder.popupWindow != null && holder.popupWindow.isShowing()) {
            holder.popupWindow.dismiss();
        }
    }
}
