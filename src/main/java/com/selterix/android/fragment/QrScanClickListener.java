/*
 * Click handler that opens the ZXing scan activity with request code 1119. If DeviceIdUtils
 * reports a non-empty device id, it shows the scan-unavailable toast instead.
 */
package com.selterix.android.fragment;

import android.text.TextUtils;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.Activity_ZXing;
import com.selterix.android.util.DeviceIdUtils;

class QrScanClickListener
  implements View.OnClickListener
{
  final BaseFragment fragment;
  
  QrScanClickListener(BaseFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    if (!TextUtils.isEmpty(DeviceIdUtils.getFfDeviceId())) {
      fragment.showToastRes(R.string.qr_scan_unavailable);
    } else {
      // The scan result comes back to the fragment's onActivityResult under request code 1119.
      fragment.startActivityForResult(Activity_ZXing.createIntent(fragment.getActivity()), 1119);
    }
  }
}
