/*
 * Supplies the banner widget with its count and image URLs from a list of banner entries, and
 * decides what a tap does. Entries whose platform field equals "2" open their URL through a plain
 * VIEW intent, so the system picks the app that handles it. All other entries open in the in-app
 * web view, but only when the network is available.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.net.Uri;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_WebView;
import com.selterix.android.bean.ScriptBannerBean;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;
import com.selterix.android.widget.BannerDataSource;

import java.util.List;

class BannerClickHandler implements BannerDataSource {

    final FindScriptFragment fragment;
    /**
     * Raw list in which each element is cast to ScriptBannerBean.DATAEntity, so it must hold only
     * that type, and widget positions index straight into it.
     */
    final List banners;

    BannerClickHandler(FindScriptFragment fragment, List datas) {
        this.fragment = fragment;
        this.banners = datas;
    }

    @Override
    public int getBannerCount() {
        return banners.size();
    }

    @Override
    public String getBannerUrl(int position) {
        return ((ScriptBannerBean.DATAEntity) banners.get(position)).getPhoto_url();
    }

    @Override
    public void onItemClick(int position) {
        // The constant string is the receiver of equals, so a null platform is not a match and
        // falls to the web view branch.
        if ("2".equals(((ScriptBannerBean.DATAEntity) banners.get(position)).getPaltform())) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(((ScriptBannerBean.DATAEntity) banners.get(position)).getUrl());
            intent.setData(content_url);
            fragment.startActivity(intent);
        } else {
            // The network check guards only the in-app web view; the VIEW intent above is sent
            // without it.
            if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                ToastUtil.showShortToast(fragment.getString(R.string.network_anomaly));
            } else {
                Intent intent = Activity_WebView.createIntent(fragment.getActivity(), ((ScriptBannerBean.DATAEntity) banners.get(position)).getUrl());
                fragment.startActivity(intent);
            }
        }
    }
}
