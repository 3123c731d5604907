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

/**
 * Handles the update inquiry result for the main screen: it decrypts the reply, caches the
 * decrypted JSON, and shows an update dialog when the reply reports a newer version.
 */
class UpdateCheckCallback implements rx.functions.Action1 {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleInquire(JsonVerifyInquire inquire) {
        // The stored device id goes in as the third argument, with ApiConstants.DEVICE_SIGNATURE
        // used when none is stored.
        String json = CipherUtil.decryptHybrid(inquire.getKey(), inquire.getData(), ConfigStore.getInstance().get("getDeviceID", ApiConstants.DEVICE_SIGNATURE));
        LogUtils.e("MainActivity", "Json = " + json);
        if (!TextUtils.isEmpty(json)) {
            // The JSON is cached under checkVersion before parsing, so it is kept even when
            // parsing yields null.
            ConfigStore.getInstance().put("checkVersion", json);
            JsonAppUPBean jauBean = JsonUtils.fromJson(json, JsonAppUPBean.class);
            // All four must hold: auto update on (true when unset), a parsed bean, status 200, and
            // compareUpdateVersion above zero.
            if (ConfigStore.getInstance().get("atuo_update_switch", true) && jauBean != null
                    && jauBean.getStatus() == 200 && MyUtils.compareUpdateVersion(jauBean) > 0) {
                MyUtils.showUpdateDialog(jauBean, activity);
            }
        }
    }

    @Override
    public void call(Object value) {
        this.handleInquire((JsonVerifyInquire) value);
    }
}
