/*
 * Shows plugin file names, one TextView per row, from a list that setPlugins replaces whole. A
 * null list shows no rows.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.bean.PluginInfoBean;

import java.util.List;

public class PluginNameAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	public PluginNameAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Requires setPlugins to have been called with a list and a position within it.
	 */
	public PluginInfoBean getPlugin(int position) {
		return plugins.get(position);
	}

	private List<PluginInfoBean> plugins;

	public void setPlugins(List<PluginInfoBean> plugins) {
		this.plugins = plugins;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Both a null list and an empty list give zero rows.
		return plugins == null || plugins.isEmpty() ? 0 : plugins.size();
	}

	@Override
	public Object getItem(int position) {
		return getPlugin(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NameViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the XML root's layout parameters are not applied.
			convertView = inflater.inflate(R.layout.list_name_item, null);
			holder = new NameViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			// The holder is stored in the tag so recycled rows reuse their TextView.
			convertView.setTag(holder);
		} else {
			holder = (NameViewHolder) convertView.getTag();
		}

		if (null != plugins) {
			PluginInfoBean plugin = plugins.get(position);
			// A null entry leaves the recycled row's previous text in place.
			if (null != plugin) {
				holder.nameView.setText(plugin.getFilename());
			}
		}

		return convertView;
	}

}
