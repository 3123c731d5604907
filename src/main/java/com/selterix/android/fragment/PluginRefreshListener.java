package com.selterix.android.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.s;

/**
 * Bridges pull-to-refresh gestures on the local plugin list to the fragment, which it holds for
 * its whole lifetime.
 */
class PluginRefreshListener
  implements s<ListView>
{
  final PluginLocalFragment fragment;
  
  PluginRefreshListener(PluginLocalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  // Pulling down reloads the local plugins
  @Override
  public void a(PullToRefreshBase<ListView> refreshView)
  {
    fragment.loadLocalPlugins();
  }
  
  // Pulling up does nothing
  @Override
  public void b(PullToRefreshBase<ListView> refreshView) {}
}
