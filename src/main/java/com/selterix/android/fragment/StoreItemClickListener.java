/*
 * Opens the preview page of a tapped script in the web view when the network is available;
 * otherwise it shows a toast.
 */
package com.selterix.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.NetworkUtils;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final ScriptListFragment fragment;

    StoreItemClickListener(ScriptListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        // The footer row is not a script, so a tap on it opens nothing.
        if (adapterView.getAdapter().getItemViewType(position) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToastRes(R.string.network_is_not_available);
        }

        else {
            // The script id from the adapter at this position becomes the tsp query value of the
            // preview address.
            String formatURL = "https://scripts.example/preview?tsp=" + fragment.adapter.getScript(position).getId();
            fragment.startActivity(Activity_WebView.createIntent(fragment.getActivity(),formatURL));

        }
    }
}
