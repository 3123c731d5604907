/*
 * Runs after the handler's delay. It asks the core for the screen size, with the reply delivered
 * on the main looper, and then calls the fragment's onPrepare without waiting for that reply.
 */
package com.selterix.android.fragment;

import com.selterix.android.AppApplication;

class DelayedRunnable implements Runnable {
    final FragmentHandler handler;

    DelayedRunnable(FragmentHandler fragmentHandler) {
        this.handler = fragmentHandler;
    }

    @Override
    public void run() {
        AppApplication.getInstance().getCore().requestScreenSize(new LooperSizeHandler(this, handler.fragment.getActivity().getMainLooper()));
        handler.fragment.onPrepare();
    }
}
