/*
 * Lists bottom-menu items in a ListView. Each item gets one item_checkable_button row showing its
 * name, and a BottomMenuItemHolder kept as the row's tag lets a recycled row be rebound without
 * new lookups.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.bean.FwBottomMenuItem;

import java.util.List;

/**
 * 底部菜单的列表Adapter
 */
public class BottomMenuAdapter extends BaseAdapter {

    private Context context;
    private List<FwBottomMenuItem> items;

    public BottomMenuAdapter(Context context, List<FwBottomMenuItem> items) {
        this.context = context;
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
        BottomMenuItemHolder holder;
        if (convertView == null) {
            holder = new BottomMenuItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_checkable_button, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text1);
            holder.divider = convertView.findViewById(R.id.item_divider);
            // Keeping the holder as the tag is what lets the else branch skip the findViewById
            // calls for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (BottomMenuItemHolder) convertView.getTag();
        }
        // Only the first row shows its divider. The divider is set both ways because a recycled
        // view may come from another position and keep its old visibility.
        if (position > 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        FwBottomMenuItem item = items.get(position);
        holder.textView.setText(item.getName());
        return convertView;
    }
}
