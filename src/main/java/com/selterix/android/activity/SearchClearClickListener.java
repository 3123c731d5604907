package com.selterix.android.activity;

import android.view.View;

import java.util.ArrayList;

/**
 * Clear button for the search box: it swaps in a fresh empty result list, hands that list to the
 * adapter, then empties the text.
 */
class SearchClearClickListener implements View.OnClickListener {
    final SearchTextWatcher parent;

    SearchClearClickListener(SearchTextWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.scripts = new ArrayList<>();
        parent.activity.adapter.setScripts(parent.activity.scripts);
        // setText notifies the box's text watchers, so any reset they do follows the emptied list.
        parent.activity.editSearch.setText("");
    }
}
