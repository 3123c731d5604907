package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 文件选择界面的Adapter
 */
public class FilePickerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<File> files;

    /**
     * No list is set at first, so getCount returns 0 until setFiles is called.
     */
    public FilePickerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Unlike getCount, this does not check for a null list and throws when no list has been set.
     */
    public File getFile(int position) {
        return files.get(position);
    }

    public void setFiles(List<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The isEmpty check gives the same 0 as size() would. Only the null check changes the
        // result.
        return files == null || files.isEmpty() ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItemHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters of the item XML are not
            // applied.
            convertView = inflater.inflate(R.layout.listview_item_filepicker, null);
            holder = new FileItemHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_file_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (FileItemHolder) convertView.getTag();
        }
        if (files != null) {
            File file = files.get(position);
            if (file != null) {
                holder.nameView.setText(file.getName());
                // Directories always get the folder icon, whatever their name.
                if (file.isDirectory()) {
                    holder.iconView.setBackgroundResource(R.drawable.ic_folder);
                } else {
                    // Matching is case-sensitive on the extension string. For example "a.JPG"
                    // falls through to ic_other.
                    switch (FileUtils.getExtension(file.getName())) {
                        case "jpg":
                            holder.iconView.setBackgroundResource(R.drawable.ic_jpg);
                            break;
                        case "jpeg":
                            holder.iconView.setBackgroundResource(R.drawable.ic_other);
                            break;
                        case "png":
                            holder.iconView.setBackgroundResource(R.drawable.ic_png);
                            break;
                        case "bmp":
                            holder.iconView.setBackgroundResource(R.drawable.ic_bmp);
                            break;
                        case "gif":
                            holder.iconView.setBackgroundResource(R.drawable.ic_other);
                            break;
                        case "ini":
                            holder.iconView.setBackgroundResource(R.drawable.ic_ini);
                            break;
                        case "txt":
                            holder.iconView.setBackgroundResource(R.drawable.ic_txt);
                            break;
                        case "log":
                            holder.iconView.setBackgroundResource(R.drawable.ic_log);
                            break;
                        case "mp3":
                            holder.iconView.setBackgroundResource(R.drawable.ic_other);
                            break;
                        case "mp4":
                            holder.iconView.setBackgroundResource(R.drawable.ic_other);
                            break;
                        default:
                            holder.iconView.setBackgroundResource(R.drawable.ic_other);
                            break;
                    }
                }
            }
        }
        return convertView;
    }
}
