/*
 * Opens ScriptSearchActivity for each emitted click after checking for a network connection;
 * without one it shows the network-error toast and stops.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.ScriptSearchActivity;
import com.selterix.android.util.NetworkUtils;

import rx.functions.Action1;

class SearchClickListener implements Action1 {
    final FindScriptFragment fragment;

    SearchClickListener(FindScriptFragment findScriptFragment) {
        this.fragment = findScriptFragment;
    }

    public void onSearchClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToastRes(R.string.error_network_unavailable);
            return;
        }
        this.fragment.startActivity(new Intent(fragment.getActivity(), ScriptSearchActivity.class));
    }

    /**
     * Each emitted item is cast to View and is otherwise ignored.
     */
    public void call(Object obj) {
        onSearchClick((View) obj);
    }
}
