package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文件选择界面列表Item的Holder类
 */
public class FileItemHolder {

    /**
     * Views for one file-picker row.
     */
    TextView nameView;
    ImageView iconView;
    final FileListAdapter2 adapter;

    public FileItemHolder(FileListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
