/*
 * Opens a web preview of the tapped script in Activity_WebView. The script id is read from the
 * fragment's localAppAdapter at the clicked position and added to the page address.
 */
package com.selterix.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.NetworkUtils;

class PreviewItemClickListener implements AdapterView.OnItemClickListener {
    final FindScriptFragment fragment;

    PreviewItemClickListener(FindScriptFragment findScriptFragment) {
        this.fragment = findScriptFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        // Without a network connection it only shows the network-error toast and opens nothing.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToastRes(R.string.error_network_unavailable);
            return;
        }
        this.fragment.startActivity(Activity_WebView.createIntent(fragment.getActivity(), "https://storeauth.example/preview?tsp=" + fragment.localAppAdapter.getScript(position).getId()));
    }
}
