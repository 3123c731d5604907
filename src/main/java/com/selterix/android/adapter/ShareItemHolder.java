/*
 * Caches the views of one share-management row, so ScriptShareAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.selterix.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分享管理列表Item的Holder类
 */
public class ShareItemHolder {

    TextView numView;
    TextView initialView;
    TextView nameView;
    TextView usernameView;
    ImageView iconView;
    final ScriptShareAdapter adapter;

    public ShareItemHolder(ScriptShareAdapter adapter) {
        this.adapter = adapter;
    }
}
