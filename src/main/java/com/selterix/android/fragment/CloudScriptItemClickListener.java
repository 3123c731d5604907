/*
 * Opens a web preview for a tapped cloud script. It first checks network access and skips footer
 * rows, then builds the preview address from the id that the fragment's adapter returns for the
 * tapped position.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.util.NetworkUtils;

class CloudScriptItemClickListener implements AdapterView.OnItemClickListener {

    final CloudShareScriptFragment fragment;

    CloudScriptItemClickListener(CloudShareScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a connection it shows only the connect-fail toast and starts nothing, even for a
        // script row.
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.showToastRes(R.string.connect_fail);
            return;
        }

        // The footer row is not a script, so a tap on it opens nothing.
        if (parent.getAdapter().getItemViewType(position) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
            return;
        }

        // The script id is appended as the query value, and fragment.startActivity launches the
        // web view activity with that intent.
        Intent intent = Activity_WebView.createIntent(fragment.getActivity(), "https://storeauth.app-vendor.example/preview?tsp=" + fragment.adapter.getScript(position).getId());
        fragment.startActivity(intent);
    }
}
