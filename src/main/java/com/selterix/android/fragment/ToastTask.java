/*
 * Runnable that shows the fixed message as a short toast (duration 0, Toast.LENGTH_SHORT), using
 * the fragment's activity at run time.
 */
package com.selterix.android.fragment;

import android.widget.Toast;

class ToastTask implements Runnable {
    final BaseFragment fragment;
    final String message;

    ToastTask(BaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    public void run() {
        Toast.makeText(this.fragment.getActivity(), this.message, 0).show();
    }
}
