/*
 * ListView adapter showing File objects by name, one row each. Rows are reused through a
 * LogFileViewHolder kept in the row view's tag. setFiles swaps the whole list and redraws, and
 * until it is called the count is zero.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterix.android.R;

import java.io.File;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private List<File> files;
    private LayoutInflater inflater;
    private Context context;

    public FileListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * files is read directly, so this throws if setFiles was never called or position is out of
     * range.
     */
    public File getFile(int position) {
        return files.get(position);
    }

    public void setFiles(List<File> data) {
        this.files = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return files != null && !files.isEmpty() ? files.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogFileViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the item layout root's layout params are not
            // applied.
            convertView = this.inflater.inflate(R.layout.item_file_list, null);
            holder = new LogFileViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_file_type);
            holder.name = (TextView) convertView.findViewById(R.id.script_name);
            convertView.setTag(holder);
        } else {
            holder = (LogFileViewHolder) convertView.getTag();
        }
        // A null entry leaves a recycled row's previous name showing.
        if (files != null) {
            File file = files.get(position);
            if (file != null) {
                holder.name.setText(file.getName());
            }
        }
        return convertView;
    }
}
