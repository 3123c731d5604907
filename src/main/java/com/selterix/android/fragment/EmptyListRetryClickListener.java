package com.selterix.android.fragment;

import android.view.View;

/**
 * Retry tap on the empty view, starting a new refresh.
 */
class EmptyListRetryClickListener
  implements View.OnClickListener
{
  final ScriptListCallback owner;
  
  EmptyListRetryClickListener(ScriptListCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view)
  {
    owner.fragment.refreshLayout.startRefresh();
  }
}
