/*
 * Handler on a given Looper that acts on a JavaData.Bean result. A null or 1 width shows a no-info
 * toast. Otherwise, a stored script_status of 202 with a non-empty firstCome array starts
 * PopupSuspensionWindow with the activate action, and anything else calls MyUtils.runIfVip.
 */
package com.selterix.android.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.service.PopupSuspensionWindow;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.utils.ConfigStore;

final class ScriptStatusHandler extends Handler {
    final boolean[] firstCome;

    ScriptStatusHandler(Looper looper, boolean[] firstCome) {
        super(looper);
        this.firstCome = firstCome;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JavaData.Bean result = (JavaData.Bean) msg.obj;
        if (result.width == null || result.width.intValue() == 1) {
            ToastUtil.showShortToast(AppApplication.getInstance().getString(R.string.no_info));
        } else if (ConfigStore.getInstance().getInt("script_status", 0) != 202 || this.firstCome.length <= 0) {
            MyUtils.runIfVip();
        } else {
            AppApplication.getInstance().startService(PopupSuspensionWindow.createIntent(AppApplication.getInstance(), "activate"));
        }
    }
}
