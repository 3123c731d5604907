package com.selterix.android.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of ItemListPopupWindow: one line of text per item.
 */
class ItemListAdapter extends BaseAdapter {
    final ItemListPopupWindow popupWindow;
    final ArrayList<String> items;

    ItemListAdapter(ItemListPopupWindow popupWindow, ArrayList<String> items) {
        this.popupWindow = popupWindow;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(popupWindow.context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
