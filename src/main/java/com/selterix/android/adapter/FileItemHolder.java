/*
 * Caches the name and icon views of one file-picker row, tied to the FilePickerAdapter that
 * created it.
 */
package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文件选择界面列表Item的Holder类
 */
public class FileItemHolder {

    TextView nameView;
    ImageView iconView;
    final FilePickerAdapter adapter;

    public FileItemHolder(FilePickerAdapter adapter) {
        this.adapter = adapter;
    }
}
