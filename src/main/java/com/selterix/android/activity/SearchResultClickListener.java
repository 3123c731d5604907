package com.selterix.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

/**
 * Opens the preview page for a tapped search result in the in-app web view, or shows a no-network
 * toast while the device is offline.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final ScriptSearchActivity activity;

    SearchResultClickListener(ScriptSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(R.string.cannot_connect_network);
        } else {
            // The script is looked up in the adapter by the tapped position, and its id becomes
            // the tsp query value.
            Intent intent = Activity_WebView.createIntent(activity, "https://storeauth.example/preview?tsp=" + activity.adapter.getScript(position).getId());
            activity.startActivity(intent);
        }
    }
}
