/*
 * Main-thread message dispatcher for a base fragment. Message 1 schedules the screen-size request
 * and prepare step two seconds later. Message 2 refreshes the fragment and writes an error log
 * entry. Message 3 clears the stored root status flag and calls onRelease. Other codes do nothing.
 */
package com.selterix.android.fragment;

import android.os.Handler;
import android.os.Message;

import com.selterix.android.R;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.ConfigStore;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Handler handler = new Handler();
                handler.postDelayed(new DelayedRunnable(this), 2000);
                break;
            case 2:
                fragment.onRefresh();
                MyUtils.writeErrorLog(fragment.getString(R.string.upload_native_version_failed));
                break;
            case 3:
                ConfigStore.getInstance().put("get_root_status", false);
                fragment.onRelease();
                break;
        }
    }
}
