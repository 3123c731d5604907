/*
 * Pull-to-refresh listener for ScriptFragment. Each refresh reloads the scripts first. With a
 * network, it checks VIP login through the parent MyFragment when the user is logged in. Without
 * one, it shows a toast and ends the refresh 2 seconds later through DelayedRefreshRunnable.
 * Load-more does nothing.
 */
package com.selterix.android.fragment;

import android.os.Handler;

import com.library.pulltorefresh.RefreshListener;
import com.selterix.android.R;
import com.selterix.android.util.LoginUtils;
import com.selterix.android.util.NetworkUtils;
import com.selterix.android.util.ToastUtil;

class ScriptRefreshListener
  implements RefreshListener
{
  final ScriptFragment fragment;
  
  ScriptRefreshListener(ScriptFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.loadScripts();
    if (NetworkUtils.isNetworkAvailable(fragment.getActivity()))
    {
      if (LoginUtils.isLoggedIn()) {
        ((MyFragment)fragment.getParentFragment()).checkVipLogin();
      }
    }
    else
    {
      ToastUtil.showShortToast(fragment.getString(R.string.no_network_connection));
      new Handler().postDelayed(new DelayedRefreshRunnable(this), 2000L);
    }
  }
  
  @Override
  public void onLoadMore() {}
}
