/*
 * Runs a search for a tapped hot keyword in ScriptSearchActivity. When online, it copies the
 * trimmed label into keyword and the search box and then calls search. When offline, it shows a
 * no-network toast.
 */
package com.selterix.android.activity;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;

class HotkeyClickListener implements View.OnClickListener {
	final ScriptSearchActivity activity;
	final TextView hotkeyView;

	HotkeyClickListener(ScriptSearchActivity activity, TextView hotkeyView) {
		this.activity = activity;
		this.hotkeyView = hotkeyView;
	}
	@Override public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.keyword = hotkeyView.getText().toString().trim();
            activity.editSearch.setText(activity.keyword);
            // Places the cursor after the copied text; e.g. a keyword of length 5 puts it at index
            // 5.
            activity.editSearch.setSelection(activity.keyword.length());
            activity.search();
		}else{
            activity.showToast(R.string.no_network_hint);
        }
	}
}
