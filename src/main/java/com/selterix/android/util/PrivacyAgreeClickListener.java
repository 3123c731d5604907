/*
 * Records the user's consent in both AppUtils and ConfigStore under "PRIVACY_RIGHTS_MANAGEMENT",
 * then removes the privacy dialog.
 */
package com.selterix.android.util;

import android.view.View;

import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;

final class PrivacyAgreeClickListener implements View.OnClickListener {
  @Override public void onClick(View v) {
    //同意授权
    AppUtils.setPrivacyAgreed(PrivacyDialog.context,true);
    ConfigStore.getInstance().putBoolean("PRIVACY_RIGHTS_MANAGEMENT", true);
    PrivacyDialog.dismiss();
  }
}
