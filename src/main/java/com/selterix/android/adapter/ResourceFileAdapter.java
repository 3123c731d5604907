package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterix.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The files and folders of the resource folder (Activity_Resource): a row shows the name and
 * either "folder" or the file's size.
 */
public class ResourceFileAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<File> files;

    public ResourceFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list given (not a copy) and redraws.
     */
    public void setFiles(ArrayList<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_resource_file, parent, false);
        }
        File file = files.get(position);
        ((TextView) convertView.findViewById(R.id.resource_file_name)).setText(file.getName());
        TextView info = (TextView) convertView.findViewById(R.id.resource_file_info);
        if (file.isDirectory()) {
            info.setText(R.string.screens_resource_folder);
        } else {
            info.setText(String.format(Locale.getDefault(), "%.1f KB", file.length() / 1024f));
        }
        return convertView;
    }
}
