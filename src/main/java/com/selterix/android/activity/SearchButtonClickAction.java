/*
 * Starts a new keyword search when the search button fires. With the network available and a
 * non-empty trimmed keyword, it resets the result list, the page and the footer, then calls
 * search. Otherwise it shows a toast asking for a keyword or reporting no network.
 */
package com.selterix.android.activity;

import android.text.TextUtils;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

import java.util.ArrayList;

import rx.functions.Action1;

class SearchButtonClickAction implements Action1 {
	final ScriptSearchActivity activity;

	SearchButtonClickAction(ScriptSearchActivity activity) {
		this.activity = activity;
	}
	public void onSearchClicked(View view) {
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			activity.keyword = activity.editSearch.getText().toString().trim();
			if(!TextUtils.isEmpty(activity.keyword)){
				// A new list and page 0 make ScriptsLoadAction append from scratch instead of onto
				// the previous search's rows.
				activity.scripts = new ArrayList<>();
                activity.page=0;
				activity.footerView.setVisibility(View.GONE);
                activity.search();
			}else{
				activity.showToast(R.string.please_input_keyword);
			}
		}else{
            activity.showToast(R.string.no_network_hint);
        }
	}

    @Override
    public void call(Object o) {
        onSearchClicked((View) o);
    }
}
