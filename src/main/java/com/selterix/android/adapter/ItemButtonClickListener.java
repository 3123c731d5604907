/*
 * Forwards a click, with the script bound at creation, to the adapter's ScriptActionListener; when
 * no listener is set the click does nothing.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.Data_AllScriptInfo;

class ItemButtonClickListener implements View.OnClickListener {
    final ScriptItemHolder holder;
    final Data_AllScriptInfo script;

    ItemButtonClickListener(ScriptItemHolder itemHolder, Data_AllScriptInfo info) {
        holder = itemHolder;
        script = info;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(v, script);
        }
    }
}
