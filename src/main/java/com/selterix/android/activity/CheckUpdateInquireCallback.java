/*
 * Rx action that takes a JsonVerifyInquire and passes its key and data through
 * CipherUtil.decryptHybrid to get a JSON string. It stores that string in ConfigStore under
 * "checkVersion". The showDialog flag, fixed at construction, picks what happens next. When it is
 * set, the JSON is parsed and an update dialog is shown for a newer version. When it is clear, the
 * activity's loadCachedVersion is called.
 */
package com.selterix.android.activity;

import android.text.TextUtils;

import com.selterix.android.ApiConstants;
import com.selterix.android.bean.JsonAppUPBean;
import com.selterix.android.bean.JsonVerifyInquire;
import com.selterix.android.util.CipherUtil;
import com.selterix.android.util.MyUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

class CheckUpdateInquireCallback implements rx.functions.Action1 {

    final ActivityCheckUpdate update;
    final boolean showDialog;

    CheckUpdateInquireCallback(ActivityCheckUpdate update, boolean showDialog) {
        this.update = update;
        this.showDialog = showDialog;
    }

    public void handleInquire(JsonVerifyInquire inquire) {
        String decryptHybrid = CipherUtil.decryptHybrid(inquire.getKey(), inquire.getData(),
                ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE));
        LogUtils.e(update.logTag, "Json = " + decryptHybrid);
        // A null or empty result skips both the caching and the follow-up, so whatever
        // "checkVersion" held before stays.
        if (!TextUtils.isEmpty(decryptHybrid)) {
            ConfigStore.getInstance().putString("checkVersion", decryptHybrid);
            if (this.showDialog) {
                JsonAppUPBean verifyVersion2 = JsonUtils.fromJson(decryptHybrid, JsonAppUPBean.class);
                // All three checks must pass before the dialog appears: the JSON parsed to a bean,
                // its status is 200, and compareUpdateVersion is positive.
                if (verifyVersion2 != null && verifyVersion2.getStatus() == 200
                        && MyUtils.compareUpdateVersion(verifyVersion2) > 0) {
                    MyUtils.showUpdateDialog(verifyVersion2, this.update);
                }
            } else {
                this.update.loadCachedVersion();
            }
        }
    }

    @Override
    public void call(Object o) {
        handleInquire((JsonVerifyInquire) o);
    }

}
