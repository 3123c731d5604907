/*
 * Runs after ScriptRefreshListener's no-network delay: it calls
 * LoginUtils.handleDeviceKeyMismatch, then ends the fragment's refresh animation.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.LoginUtils;

class DelayedRefreshRunnable
  implements Runnable
{
  final ScriptRefreshListener owner;
  
  DelayedRefreshRunnable(ScriptRefreshListener owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    LoginUtils.handleDeviceKeyMismatch();
    owner.fragment.refreshLayout.finishRefresh();
  }
}
