/*
 * Item click handler that toggles the tapped FilePathItem's checked flag and redraws the list. It
 * keeps selectedIndex as the count of checked items and shows rightActionView only while that
 * count is above zero.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class TextLeadItemClickListener implements AdapterView.OnItemClickListener {

    final Activity_Text_Lead lead;

    TextLeadItemClickListener(Activity_Text_Lead lead) {
        this.lead = lead;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilePathItem item = (FilePathItem) lead.listView.getAdapter().getItem(position);
        item.setChecked(!item.isChecked());
        ((BaseAdapter) lead.listView.getAdapter()).notifyDataSetChanged();
        if (item.isChecked()) {
            // For example, checking two rows and then unchecking one leaves 1, so the action view
            // stays visible; unchecking the last one hides it.
            lead.selectedIndex++;
        } else {
            lead.selectedIndex--;
        }
        if (lead.selectedIndex == 0) {
            lead.rightActionView.setVisibility(View.GONE);
        } else {
            lead.rightActionView.setVisibility(View.VISIBLE);
        }
    }
}
