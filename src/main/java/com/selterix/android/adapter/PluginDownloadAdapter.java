/*
 * Lists downloadable plugins and runs their downloads with OkDownload. Each row's button reflects
 * the plugin's download state, 0 to 3; in states 0 and 1 a tap goes to
 * PluginDownloadClickListener, which picks a directory and calls downloadPlugin. downloadPlugin
 * reuses or creates a task keyed by file name that writes under a temporary name.
 * PluginDownloadCallback then updates the plugin's state by list position and refreshes the list.
 * setPlugins replaces the list whole, and it may be null.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lzy.okserver.OkDownload;
import com.selterix.android.R;
import com.selterix.android.bean.PluginInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PluginDownloadAdapter extends BaseAdapter {

	private static final String TAG = "PluginDownLoadFragmentA";
	
	Context context;
	private LayoutInflater inflater;

	public PluginDownloadAdapter(Context context) {
		this.context =context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * position must still index the same plugin when callbacks arrive, because state is written
	 * back by position.
	 */
	final void downloadPlugin(String url, String dir, String fileName,final int position){
		String tempFileName = fileName + ".temp_plugin";
		// A name that resolves outside dir is rejected and the row shows as failed (3). For
		// example dir "/a/b" with name "../c" resolves to "/a/c", which lacks the prefix "/a/b/".
		if (!isInsideDir(dir, fileName) || !isInsideDir(dir, tempFileName)) {
			plugins.get(position).setDownload(3);
			notifyDataSetChanged();
			return;
		}
		// Tasks are keyed by file name, so another tap on the same plugin reuses the existing
		// task.
		com.lzy.okserver.download.DownloadTask task = OkDownload.getInstance().getTask(fileName);
		if (task == null) {
			com.lzy.okgo.request.GetRequest<File> request = com.lzy.okgo.OkGo.get(url);
			request.removeHeader("Content-Type");
			// Sets the shared download pool's core size to five threads.
			OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
			task = OkDownload.request(fileName, request)
					.folder(dir).fileName(tempFileName).save();
		}
		
		// The callback is bound to this row's position, file name and directory.
		task.register(new PluginDownloadCallback(this, "PluginDownload",position, fileName, dir));
		// A task whose progress status is already 2 is not started again.
		if(task.progress.status!=2){
			task.start();
		}
	}

	/**
	 * Compares canonical paths, which resolve "." and ".." segments. The separator is appended so
	 * that "/a/bc" does not count as inside "/a/b". An IOException counts as outside.
	 */
	private static boolean isInsideDir(String dir, String name) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(dir, name).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	public PluginInfoBean getPlugin(int position) {
		return plugins.get(position);
	}
	
	List<PluginInfoBean> plugins;
	
	public void setPlugins(List<PluginInfoBean>plugins){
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
		
		PluginViewHolder holder;
		if (convertView==null) {
			// Inflated with a null parent, so the XML root's layout parameters are not applied.
			convertView = inflater.inflate(R.layout.list_plugin_download_item, null);
			
			holder = new PluginViewHolder(this);
			holder.filenameView = (TextView) convertView.findViewById(R.id.name);
			holder.infoView = (TextView) convertView.findViewById(R.id.shortinfo);
			holder.actionView = (TextView) convertView.findViewById(R.id.tv_download);
			
			convertView.setTag(holder);
		}else {
			holder = (PluginViewHolder) convertView.getTag();
		}
		
		// With no list yet, the row is returned without any data bound.
		if (plugins==null) {
			return convertView;
		}
		
		PluginInfoBean plugin = plugins.get(position);
		if(plugin!=null){
			holder.filenameView.setText(plugin.getFilename());
			holder.infoView.setText(plugin.getShortinfo());
			
			// Rows are recycled, so each case sets text, colour, background and listener,
			// overwriting what an earlier plugin left.
			switch (plugin.getDownload()) {
			case 0://未下载
				holder.actionView.setText(R.string.download);
				holder.actionView.setTextColor(0xffffffff);
				holder.actionView.setBackgroundResource(R.drawable.shape_corner_btn_red);
				holder.actionView.setOnClickListener(new PluginDownloadClickListener(this,plugin,position));
				break;
			case 1://下载中
				holder.actionView.setText(R.string.downloading);
				holder.actionView.setTextColor(0xffffffff);
				holder.actionView.setBackgroundResource(R.drawable.shape_corner_btn_red);
				holder.actionView.setOnClickListener(new PluginDownloadClickListener(this,plugin,position));
				break;
			case 2://已下载
				holder.actionView.setText(R.string.downloaded);
				holder.actionView.setTextColor(context.getResources().getColor(R.color.text));
				holder.actionView.setBackgroundResource(R.drawable.shape_corner_btn_white);
				// Downloaded and failed rows get no listener, so their buttons do nothing when
				// tapped.
				holder.actionView.setOnClickListener(null);
				break;
			case 3://下载失败
				holder.actionView.setText(R.string.download_failure);
				holder.actionView.setTextColor(0xffffffff);
				holder.actionView.setBackgroundResource(R.drawable.shape_corner_btn_gray);
				holder.actionView.setOnClickListener(null);
				break;

			default:
				break;
			}
		}
		return convertView;
	}

}
