/*
 * Rx click action for the local matching button. When the network is available it starts
 * LocalAppMatchingActivity from the find-script fragment; otherwise it shows the connect-fail
 * toast and stops.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.LocalAppMatchingActivity;
import com.selterix.android.util.NetworkUtils;

class LocalMatchingClickCallback implements rx.functions.Action1 {

    final FindScriptFragment fragment;

    LocalMatchingClickCallback(FindScriptFragment fragment) {
        this.fragment = fragment;
    }

    public void onLocalMatch(View btnLocalMatching) {
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.showToastRes(R.string.connect_fail);
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), LocalAppMatchingActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void call(Object result) {
        // The cast assumes the click stream emits the clicked View; an item of another type throws
        // ClassCastException.
        onLocalMatch((View) result);
    }
}
