/*
 * Shows installed apps from a list of LocalAppBean, with an icon, name and script count per row.
 * Each bound row feeds its action view's clicks through ClickObservable, throttled to one per
 * second, into an AppInfoClickListener carrying that app's name and package. That listener opens
 * the info screen or asks this adapter to post a toast. setApps replaces the list whole, and a
 * null list shows no rows.
 */
package com.selterix.android.adapter;

import rx.Observable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.bean.LocalAppBean;
import com.selterix.android.rx.ClickObservable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalAppAdapter extends BaseAdapter {
	/**
	 * Package-visible so AppInfoClickListener and ToastRunnable can start activities and read
	 * resources through it.
	 */
	Context context;
	private List<LocalAppBean> apps;

	public LocalAppAdapter(Context context) {
		this.context = context; 
	}

	public LocalAppBean getApp(int position) {
		return apps.get(position);
	}

	public void setApps(List<LocalAppBean> apps) {
		this.apps = apps;
		notifyDataSetChanged();
	}

	/**
	 * Posting to the main looper makes the toast appear on the UI thread whatever thread calls
	 * this.
	 */
	protected void showToast(final int messageId) {
		new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, messageId));
	}
	@Override
	public int getCount() {
		// Both a null list and an empty list give zero rows.
		return apps == null || apps.isEmpty() ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return getApp(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_app_info, parent,false);
			holder = new AppViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.scriptNumber = (TextView) convertView.findViewById(R.id.tv_number);
			holder.action = (TextView) convertView.findViewById(R.id.tv_check_info);

			// The holder lives in the row's tag, so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}
		if(apps!=null){
			LocalAppBean app = apps.get(position);
			if (app != null) {
				holder.icon.setBackgroundDrawable(app.getDrawable());
				holder.name.setText(app.getName());
				holder.scriptNumber.setText(app.getScriptNumber());

				// Name and package are read at bind time, so the listener opens the app shown in
				// this row.
				String appName = app.getName();
				String packageName = app.getPackageName();

				// ignore repeated taps within one second
				Observable.create(new ClickObservable(holder.action))
						.throttleFirst(1L, TimeUnit.SECONDS)
						.subscribe(new AppInfoClickListener(this, appName, packageName));
			}
		}
		return convertView;
	}
}
