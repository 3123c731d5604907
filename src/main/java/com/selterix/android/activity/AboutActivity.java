/*
 * Shows the app version on an about screen and opens one of three web pages in Activity_WebView
 * when a row is tapped. ButterKnife binding in onCreate fills tvAppVersion and wires the rows to
 * onViewClicked, which checks the network before each launch and stops with a toast when offline.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterix.android.R;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;

public class AboutActivity extends Activity_Base {

  @Bind(R.id.tvAppVersion) TextView tvAppVersion;
  private Context context;
  private Intent intent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_about);
    // Must follow setContentLayout, because binding looks the views up in the layout that call
    // installs.
    ButterKnife.bind(this);
    this.context = this;
    this.titleBar.setTitle(this.getString(R.string.about_app));
    // Shows a fixed literal prefixed with v, not a version read from the installed package.
    this.tvAppVersion.setText(String.format("v%s", "3.3.1"));
  }

  @OnClick({ R.id.llMemberAgreement, R.id.llCopyright, R.id.llDisclaimer }) public void onViewClicked(View view) {
    // A tap with no network shows the toast and never starts a page; ids not listed here fall
    // through the switch and do nothing.
    switch (view.getId()) {
      case R.id.llMemberAgreement:
        if (!NetworkUtils.isNetworkAvailable(context)) {
          ToastUtil.showShortToast(getString(R.string.message_no_network_available));
          return;
        }
        intent = Activity_WebView.createIntent(context, "http://www.vendor.example/eula.html");
        startActivity(intent);
        break;
      case R.id.llCopyright:
        if (!NetworkUtils.isNetworkAvailable(context)) {
          ToastUtil.showShortToast(getString(R.string.message_no_network_available));
          return;
        }
        intent = Activity_WebView.createIntent(context, "http://service.portal.example/page/rights");
        startActivity(intent);
        break;
      case R.id.llDisclaimer:
        if (!NetworkUtils.isNetworkAvailable(context)) {
          ToastUtil.showShortToast(getString(R.string.message_no_network_available));
          return;
        }
        intent = Activity_WebView.createIntent(context, "https://dev.vendor.example/about/yszc");
        startActivity(intent);
        break;
    }
  }
}
