package com.selterix.android.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selterix.android.R;

import java.util.ArrayList;

/**
 * Keyboard action listener for the script search box: on a search action or an enter press it
 * reads the trimmed keyword and starts a fresh first-page search, or shows a hint toast when the
 * keyword is empty.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ScriptSearchActivity activity;

    SearchEditorActionListener(ScriptSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // React to the search action or to a pressed enter key
        if (actionId != 3 && (actionId != 66 || event.getAction() != 0)) {
            // Other actions return false, so the default keyboard handling still runs.
            handled = false;
        } else {
            activity.keyword = activity.editSearch.getText().toString().trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                // An empty keyword only shows the toast; the action is still reported as handled.
                activity.showToast(activity.getString(R.string.search_keyword));
            } else {
                // A new list, page 0 and a hidden footer start each fresh search.
                activity.scripts = new ArrayList<>();
                activity.page = 0;
                activity.footerView.setVisibility(View.GONE);
                // search runs only after the reset, so results start from page 0 in the new list.
                activity.search();
            }

            handled = true;
        }

        return handled;
    }
}
