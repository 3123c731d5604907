/*
 * Lists shared scripts for the share-management screen. Each row shows the script name, a
 * one-character initial taken from the name, the owner's username and a count. Rows are recycled
 * through ShareItemHolder tags. When a ShareScriptActionListener is given, each row's operation
 * icon reports clicks to it through ShareClickListener, with the script's id, mid and position.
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
import com.selterix.android.bean.ShareManageListBean;
import com.selterix.android.util.MyUtils;

import java.util.List;

/**
 * 脚本分享的列表Adapter
 */
public class ScriptShareAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setScripts is called; until then getScript returns null, getCount and getItemId
     * return zero, and getView binds no data.
     */
    private List<ShareManageListBean.ScriptsEntity> scripts;
    /**
     * May be null; then no click listener is attached to the icons.
     */
    ShareScriptActionListener callback;

    public ScriptShareAdapter(Context context, ShareScriptActionListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public ShareManageListBean.ScriptsEntity getScript(int position) {
        return scripts != null ? scripts.get(position) : null;
    }

    public void setScripts(List<ShareManageListBean.ScriptsEntity> scripts) {
        this.scripts = scripts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scripts != null ? scripts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getScript(position);
    }

    @Override
    public long getItemId(int position) {
        return scripts != null ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShareItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_share_manage_light, parent, false);
            holder = new ShareItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_file_name);
            holder.initialView = (TextView) convertView.findViewById(R.id.list_item_initial);
            holder.usernameView = (TextView) convertView.findViewById(R.id.list_item_username);
            holder.numView = (TextView) convertView.findViewById(R.id.list_item_num);
            holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_folder_operation);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemHolder) convertView.getTag();
        }
        if (scripts != null) {
            final ShareManageListBean.ScriptsEntity entity = scripts.get(position);
            if (entity != null) {
                holder.nameView.setText(entity.getName());
                holder.initialView.setText(MyUtils.substringByCodePoints(entity.getName(), 0, 1));
                holder.usernameView.setText(entity.getUsername());
                // Appending an empty string makes setText take its String overload rather than the
                // one that reads an int as a resource id.
                holder.numView.setText(entity.getNum() + "");
                if (callback != null) {
                    // A new listener is attached on every bind, so a recycled row reports its
                    // current script and position.
                    holder.iconView.setOnClickListener(new ShareClickListener(this, entity, position));
                }
            }
        }
        return convertView;
    }
}
