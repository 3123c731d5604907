package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: it records the text length before each edit, and afterwards resets the
 * screen to the hot script list when the box is blank or the text got shorter. It also shows a
 * clear button while any text remains.
 */
class SearchTextWatcher implements TextWatcher {
    final ScriptSearchActivity activity;

    SearchTextWatcher(ScriptSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        int length = arg0.toString().length();
        // e.g. "abc" edited to "ab" gives pageCount 3 minus length 2, which is 1, so deleting a
        // character resets results and paging; typing "abcd" does not.
        if (arg0.toString().trim().isEmpty() || activity.pageCount - length > 0) {
            activity.rlHotscript.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.rlEmpty.setVisibility(View.GONE);
            activity.scripts.clear();
            activity.page = 0;
            activity.footerView.setVisibility(View.GONE);
        }
        if (length != 0) {
            activity.ivDelete.setVisibility(View.VISIBLE);
            // A new clear listener is set on each edit that leaves text, and it replaces the
            // earlier one.
            activity.ivDelete.setOnClickListener(new SearchClearClickListener(this));
        } else {
            activity.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        // pageCount holds the length before the edit for the comparison in afterTextChanged.
        activity.pageCount = arg0.toString().length();
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {

    }
}
