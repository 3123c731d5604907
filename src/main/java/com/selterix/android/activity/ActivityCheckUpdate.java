/*
 * Shows the installed version, a switch for automatic update checks and the newest version known.
 * onCreate first paints a cached update answer from ConfigStore with loadCachedVersion, then asks
 * the server with checkUpdate and no loading indicator. Taps on the update row go through a
 * ClickObservable throttled to one per second and reach CheckUpdateClickListener.
 */
package com.selterix.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selterix.android.ApiConstants;
import com.selterix.android.R;
import com.selterix.android.bean.JsonAppUPBean;
import com.selterix.android.rx.ClickObservable;
import com.selterix.android.util.AccountApi;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.widget.SwitchButton;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.JsonUtils;

import java.util.concurrent.TimeUnit;

public class ActivityCheckUpdate extends Activity_Base {

  @Bind(R.id.switchButton) SwitchButton switchButton;
  @Bind(R.id.appVersion) TextView appVersion;
  @Bind(R.id.lastVersion) TextView lastVersion;
  @Bind(R.id.rlUpdate) RelativeLayout rlUpdate;
  private JsonAppUPBean updateBean;

  /**
   * Highlights lastVersion only when the cached JSON parses, its status is 200 and
   * compareUpdateVersion is positive; a cache failing any test leaves the layout's text, and an
   * empty cache shows the up-to-date message. Parse errors are caught and printed, so a malformed
   * cache does not abort onCreate.
   */
  final void loadCachedVersion() {
    String version = ConfigStore.getInstance().getString("checkVersion", "");
    if (!TextUtils.isEmpty(version)) {
      try {
        updateBean = JsonUtils.fromJson(version, JsonAppUPBean.class);
        if (updateBean != null) {
          if (updateBean.getStatus() == 200) {
            if (MyUtils.compareUpdateVersion(updateBean) > 0) {
              lastVersion.setText("v" + updateBean.getVersion());
              lastVersion.setTextColor(Color.WHITE);
              lastVersion.setBackgroundResource(R.drawable.red_btn_shape);
              lastVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      lastVersion.setText(R.string.message_latest_version);
    }
  }

  /**
   * Does nothing when offline or when the stored device id is empty; otherwise results go to
   * CheckUpdateInquireCallback with isShowLoading, and errors go to UpdateErrorCallback.
   */
  void checkUpdate(final boolean isShowLoading) {
    if (NetworkUtils.isNetworkAvailable(this)) {
      String deviceID = ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE);
      if (!TextUtils.isEmpty(deviceID)) {
        AccountApi.getInstance().checkUpdate().subscribe(new CheckUpdateInquireCallback(this, isShowLoading), new UpdateErrorCallback(this));
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_checkupdate);
    ButterKnife.bind(this);
    boolean isAutoUpdateChecked = ConfigStore.getInstance().getBoolean("atuo_update_switch", true);
    switchButton.setChecked(isAutoUpdateChecked);
    switchButton.setOnCheckedChangeListener(new AutoUpdateSwitchListener(this));
    this.titleBar.setTitle(R.string.more_check_update);
    appVersion.setText(String.format("v%s", "3.3.1"));
    // throttleFirst passes a click and then drops clicks for one second: taps at 0.0s, 0.4s and
    // 1.2s deliver 0.0s and 1.2s.
    rx.Observable.create(new ClickObservable(rlUpdate))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new CheckUpdateClickListener(this));
    loadCachedVersion();//读取缓存版本信息
    checkUpdate(false);//检测更新
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}
