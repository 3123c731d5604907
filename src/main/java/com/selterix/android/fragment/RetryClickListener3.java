/*
 * Click handler that clears MyFragment's msgEnabled flag, asks it to refresh the script fragment
 * with true, and then hides the message box.
 */
package com.selterix.android.fragment;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {

    final MyFragment fragment;

    RetryClickListener3(final MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.msgEnabled = false;
        fragment.refreshScriptFragment(true);
        fragment.msgBox.setVisibility(View.GONE);
    }
}
