/*
 * Listener of the pull-to-refresh library's OnRefreshListener2 kind, which reports the two pull
 * directions separately. This one connects PluginLocalFragment's ListView to the fragment's own
 * plugin reload.
 */
package com.selterix.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PluginRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final PluginLocalFragment fragment;
  
  PluginRefreshListener(PluginLocalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  // Pulling down reloads the local plugins
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    fragment.loadLocalPlugins();
  }
  
  // Pulling up does nothing
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
}
