/*
 * Long-press asks to delete the pressed resource, shifting the list position by one to a files
 * index; returning true consumes the press so no click follows.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.AdapterView;

class ResourceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Activity_Resource resource;

    ResourceItemLongClickListener(Activity_Resource resource) {
        this.resource = resource;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        resource.showDeleteFileDialog(position - 1);
        return true;
    }
}
