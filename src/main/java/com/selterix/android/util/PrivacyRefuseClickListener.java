/*
 * Records refusal of the privacy terms as false in both AppUtils and ConfigStore, then removes the
 * privacy dialog. The dialog must already have been shown so that its context is set.
 */
package com.selterix.android.util;

import android.view.View;

import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;

final class PrivacyRefuseClickListener implements View.OnClickListener {
  @Override public void onClick(View v) {
    //拒绝授权
    AppUtils.setPrivacyAgreed(PrivacyDialog.context,false);
    ConfigStore.getInstance().putBoolean("PRIVACY_RIGHTS_MANAGEMENT", false);
    PrivacyDialog.dismiss();
  }
}
