/*
 * Click handler that makes the list's refresh layout start a refresh as if it had been pulled.
 */
package com.selterix.android.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ScriptListFragment fragment;

    RefreshClickListener(ScriptListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshLayout.autoRefresh();
    }
}
