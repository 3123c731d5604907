/*
 * Posted by ScriptLoadErrorCallback to end the fragment's refresh animation after a delay when
 * loading scripts fails.
 */
package com.selterix.android.fragment;

class DelayedRefreshStopRunnable
  implements Runnable
{
  final ScriptLoadErrorCallback owner;
  
  DelayedRefreshStopRunnable(ScriptLoadErrorCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    owner.fragment.refreshLayout.finishRefresh();
  }
}
