/*
 * Runnable that ScriptListCallback posts after a delay to broadcast an adapter-refresh event and
 * end the refresh animation on the fragment's refresh layout.
 */
package com.selterix.android.fragment;

import com.selterix.android.util.RefreshType;

import org.greenrobot.eventbus.EventBus;

class DelayedListRefreshRunnable
  implements Runnable
{
  final ScriptListCallback owner;
  
  DelayedListRefreshRunnable(ScriptListCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    EventBus.getDefault().post(RefreshType.REFRESH_ADAPTER);
    owner.fragment.refreshLayout.finishRefresh();
  }
}
