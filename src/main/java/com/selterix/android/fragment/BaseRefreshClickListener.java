package com.selterix.android.fragment;

import android.view.View;

/**
 * Runs the fragment's refresh when a view is tapped.
 */
class BaseRefreshClickListener
  implements View.OnClickListener
{
  final BaseFragment fragment;
  
  BaseRefreshClickListener(BaseFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.onRefresh();
  }
}
