/*
 * Forwards a long press, with its script and position, to the adapter's ScriptActionListener,
 * except for scripts whose type has bit 0x800 (2048) set.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.Data_AllScriptInfo;

class ItemLongClickListener implements View.OnLongClickListener {
    final ScriptItemHolder holder;
    final Data_AllScriptInfo script;
    final int position;

    ItemLongClickListener(ScriptItemHolder itemHolder, Data_AllScriptInfo info, int pos) {
        holder = itemHolder;
        script = info;
        position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        // Example: type 2049 has that bit set, so its long press is not forwarded; type 256 does
        // not, so it is.
        if (holder.adapter.listener != null && (script.getScriptType() & 0x800) == 0) {
            {
                holder.adapter.listener.onItemLongClick(v, script, position);
            }
        }
        // Returns true in every case, which consumes the long press.
        return true;
    }
}
