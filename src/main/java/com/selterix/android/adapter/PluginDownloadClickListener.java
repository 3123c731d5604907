/*
 * Starts a plugin's download when its row button is tapped. It first checks the network and then
 * picks the destination directory from the file's extension.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.R;
import com.selterix.android.bean.PluginInfoBean;
import com.selterix.android.fragment.PluginDownloadFragment;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.BaseClickListener;

class PluginDownloadClickListener extends BaseClickListener {

	final PluginDownloadAdapter adapter;
	
	/**
	 * position is passed to downloadPlugin so the download callbacks update this row.
	 */
	public PluginDownloadClickListener(PluginDownloadAdapter adapter, PluginInfoBean plugin,int position) {
		this.adapter = adapter;
		this.plugin = plugin;
		this.position = position;
	}

	
	PluginInfoBean plugin;
	int position;

	@Override
	protected void onViewClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
			ToastUtil.showShortToast(adapter.context.getString(R.string.network_anomaly));
			return;
		}
		// pick the target directory by file type
		String filename = plugin.getFilename().toLowerCase();
		// The test is case-insensitive, so "eng.TRAINEDDATA" goes to TESSDATA_DIR, while the name
		// in its original case is used as the file name.
		if(filename.endsWith(".traineddata")){
			adapter.downloadPlugin(plugin.getUrl(), PluginDownloadFragment.TESSDATA_DIR, plugin.getFilename(),position);
		}else if (filename.endsWith(".lua")) {
			adapter.downloadPlugin(plugin.getUrl(), PluginDownloadFragment.LUA_DIR, plugin.getFilename(),position);
		} else {
			// Any other extension goes to a fixed absolute plugin directory.
			adapter.downloadPlugin(plugin.getUrl(), "/data/data/com.selterix.android/files/plugin/", plugin.getFilename(),position);
		}
	}
}
