/*
 * Opens a web view preview for a tapped script, built from the id of the item at the tapped
 * position. This only happens when the network is available; offline taps just show a no-network
 * toast.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

class AppScriptItemClickListener implements AdapterView.OnItemClickListener {
	final SeeAppScriptInfoActivity activity;

	AppScriptItemClickListener(SeeAppScriptInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(NetworkUtils.isNetworkAvailable(activity.context)){
            activity.startActivity(Activity_WebView.createIntent(activity.context,"https://store.example/preview?tsp="+activity.adapter.getItem(position).getId()));
        }else{
            activity.showToast(R.string.no_network_hint);
        }
	}
}
