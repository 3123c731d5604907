package com.selterix.android.fragment;

import android.view.View;

/**
 * Retry tap on the empty view, starting a new refresh.
 */
class RetryClickListener4
  implements View.OnClickListener
{
  final ScriptListCallback owner;
  
  RetryClickListener4(ScriptListCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view)
  {
    owner.fragment.refreshLayout.startRefresh();
  }
}
