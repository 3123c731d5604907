/*
 * Runnable wrapper that lets a string-resource toast be posted and shown later, using the
 * fragment's activity and resources.
 */
package com.selterix.android.fragment;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BaseFragment fragment;
    final int message;

    ShowToastRunnable(BaseFragment baseFragment, int message) {
        this.fragment = baseFragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(message), Toast.LENGTH_SHORT).show();
    }
}
