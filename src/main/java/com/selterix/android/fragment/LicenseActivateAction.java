/*
 * Handles the server's reply to a license key binding. It hides the progress indicator first. On
 * success it shows a confirmation toast, and when the reply carries an end time it copies the
 * status and end time into the fragment's loginBean, sets run_try to 1 and refreshes the VIP
 * display. A failed reply shows its message in a dialog.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;

import rx.functions.Action1;

import com.selterix.android.R;
import com.selterix.android.bean.BaseData;
import com.selterix.android.bean.KeyBinding;

class LicenseActivateAction implements Action1 {

    final LicenseKeyInputListener owner;

    LicenseActivateAction(LicenseKeyInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object result) {
        onActivateResult((BaseData<KeyBinding>) result);
    }

    public void onActivateResult(BaseData<KeyBinding> result) {
        owner.fragment.hideProgress();
        if (result.getISOK()) {
            owner.fragment.showToast(owner.fragment.getString(R.string.lacs));
            KeyBinding keyBinding = result.getData();
            // A successful reply with no data or an empty end time leaves the stored login data
            // unchanged.
            if (keyBinding != null && !TextUtils.isEmpty(keyBinding.getEnd_time())) {
                owner.fragment.loginBean.setVip_status(keyBinding.getStatus());
                owner.fragment.loginBean.setVip_end_time(keyBinding.getEnd_time());
                owner.fragment.loginBean.setRun_try(1);
                owner.fragment.updateVipStatus(owner.fragment.loginBean);
            }
        } else {
            owner.fragment.showMessageDialog(result.getMSG());
        }
    }
}
