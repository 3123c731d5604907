/*
 * Backs a list of Data_AllScriptInfo with two kinds of row. Ordinary scripts are bound through a
 * ScriptItemHolder kept in the row's tag. One special type is inflated fresh on every call and
 * placed using the screen height. The list is changed in place by add, remove, removeAt and clear,
 * each followed by a refresh, or replaced by setScripts.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.android.core.CoreInterface;

import java.util.List;

public class ScriptAdapter extends BaseAdapter {
	private static final String TAG = "ScriptAdapter";
	Context context;
	List<Data_AllScriptInfo> scripts;
	ScriptActionListener listener;

	/**
	 * The caller's list is kept, so add, remove and clear change that same list.
	 */
	public ScriptAdapter(Context context, List<Data_AllScriptInfo> list, ScriptActionListener listener) {
		scripts = list;
		this.context = context;
		this.listener = listener;
	}

	public void clear() {
		scripts.clear();
		notifyDataSetChanged();
	}

	public void removeAt(int index) {
		scripts.remove(index);
		notifyDataSetChanged();
	}

	public void add(Data_AllScriptInfo script) {
		scripts.add(script);
		notifyDataSetChanged();
	}

	public void setScripts(List<Data_AllScriptInfo> scripts) {
		// Clearing the old list empties the caller's earlier list too; passing the same list again
		// skips the clear.
		if (this.scripts != null && this.scripts != scripts) {
			this.scripts.clear();
			this.scripts = null;
		}
		this.scripts = scripts;
		notifyDataSetChanged();
	}

	public void remove(Data_AllScriptInfo script) {
		scripts.remove(script);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return scripts == null ? 0 : scripts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so getItem cannot be used to read scripts.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Data_AllScriptInfo script = scripts.get(position);
		
		// type 4096 is the "add local script" entry, centred vertically on screen
		if(script.getScriptType()==4096){
			// convertView is not reused here because it may be a script row; the view inflated
			// here carries no tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_script_info_add, parent,false);
			((TextView) convertView.findViewById(R.id.tv_text)).setText(R.string.select_local_scripts);
			int sh = CoreInterface.getScreenHeight();
			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.root_rl);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			// For example, with a screen height of 1920 and a layout height of 200, the top margin
			// is (1920 - 200) / 2 = 860.
			params.setMargins(0, (sh - params.height)/2 , 0, 0);
			layout.setLayoutParams(params);
		}else {
			// A view without a tag is a special row from above, so it is replaced with a fresh
			// script row.
			if(convertView ==null || convertView.getTag()==null){
				convertView =View.inflate(context, R.layout.list_script_info_item, null);
			}
			
			// The holder is created once per inflated view and reused on later binds.
			if (convertView.getTag()==null) {
				convertView.setTag(new ScriptItemHolder(this,convertView));
			}
			
			((ScriptItemHolder) convertView.getTag()).bindView(position);
		}

		return convertView;
	}
}
