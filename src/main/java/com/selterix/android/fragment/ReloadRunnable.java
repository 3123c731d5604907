/*
 * Ends the pull-to-refresh state of PluginLocalFragment's list, and does nothing while the list
 * view is null.
 */
package com.selterix.android.fragment;

class ReloadRunnable
  implements Runnable
{
  final PluginLocalFragment fragment;
  
  ReloadRunnable(PluginLocalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    if (fragment.listView != null) {
      fragment.listView.onRefreshComplete();
    }
  }
}
