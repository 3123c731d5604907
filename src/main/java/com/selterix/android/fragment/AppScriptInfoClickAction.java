/*
 * Opens the script info screen for one app when a view is clicked. The app's name and package go
 * along as the "appname" and "packagename" extras. With no network it shows an error toast
 * instead. call receives the clicked View from an Rx stream and hands it to onClick.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;

import rx.functions.Action1;

import com.selterix.android.R;
import com.selterix.android.activity.SeeAppScriptInfoActivity;
import com.selterix.android.util.NetworkUtils;

class AppScriptInfoClickAction implements Action1 {
    final FindScriptFragment fragment;
    final String appName;
    final String packageName;

    AppScriptInfoClickAction(FindScriptFragment fragment, String name, String packageName) {
        this.fragment = fragment;
        this.appName = name;
        this.packageName = packageName;
    }

    @Override
    public void call(Object o) {
        // The Rx event value must be a View, because any other type fails this cast.
        onClick((View) o);
    }

    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showToastRes(R.string.network_anomaly);
        } else {
            Intent intent = new Intent(fragment.getActivity(), SeeAppScriptInfoActivity.class);
            intent.putExtra("appname", appName);
            intent.putExtra("packagename", packageName);
            fragment.startActivity(intent);
        }
    }
}
