/*
 * View binder for the file list that LoadFilesTask builds: for each FilePathItem it sets the
 * selection image from the item's checked flag and handles no other view.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.ImageView;

import com.selterix.android.R;
import com.selterix.android.adapter.ViewBinder;

class CheckedItemViewBinder implements ViewBinder {

    final LoadFilesTask owner;

    CheckedItemViewBinder(LoadFilesTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onBindViewValue(View view, Object data, String textRepresentation, final int position) {
        FilePathItem item = (FilePathItem) data;
        switch (view.getId()) {
            case R.id.selected:
                if (item.isChecked()) {
                    ((ImageView) view).setImageResource(R.drawable.list_selected);
                } else {
                    ((ImageView) view).setImageResource(R.drawable.list_not_selected);
                }
                // Returning true marks this view as bound here. False for every other id, such as
                // the filename and filepath views, leaves those to the adapter.
                return true;
            default:
                return false;
        }
    }

}
