/*
 * Long-click handler for the local plugin list that looks up the clicked plugin's path and asks
 * PluginLocalFragment to confirm deleting it.
 */
package com.selterix.android.fragment;

import android.view.View;
import android.widget.AdapterView;

class LocalPluginLongClickListener implements AdapterView.OnItemLongClickListener {

    final PluginLocalFragment fragment;

    LocalPluginLongClickListener(final PluginLocalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of plugins indexes, so position 1 maps to plugins[0].
        String filePath = fragment.plugins.get(position - 1).getPath();
        fragment.showDeleteDialog(filePath, position);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
