/*
 * Lists the small windows added while editing a script. Each ViewItemInfo gets one
 * item_window_view_list row showing its name, with a ViewItemHolder kept as the row's tag for
 * reuse.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selterix.android.R;
import com.selterix.android.bean.ViewItemInfo;

import java.util.List;

/**
 * 脚本编辑中添加的小窗口的列表的Adapter
 */
public class ViewItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount and getView read it without a check.
     */
    private List<ViewItemInfo> items;


    public ViewItemAdapter(Context context, List<ViewItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list and redraws. The list itself is kept, not a copy, so later edits to it
     * show after the next notify.
     */
    public void setItems(List<ViewItemInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_window_view_list, parent, false);
            // The holder finds its label once here, and recycled rows get it back from the tag.
            holder = new ViewItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewItemHolder) convertView.getTag();
        }
        ViewItemInfo info = items.get(position);
        holder.labelView.setText(info.name);
        return convertView;
    }
}
